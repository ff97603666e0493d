@file:JvmName("BackPressHandlerKt")

package com.solritra.broker.ui

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solritra.broker.modules.v2.trading.fullscreen.BackStackFragment

/**
 * Method checks if last fragment in [FragmentManager] handles Back press
 * fragmentId defines id of [FragmentContainer] for check
 */
@JvmOverloads
fun FragmentManager.onBackPressed(
    @IdRes fragmentId: Int? = null): Boolean {
  // With an id, the fragment in that container is checked. Without one, the fragment tagged like
  // the top back-stack entry is checked.
  val fragment = if (fragmentId != null) {
    findFragmentById(fragmentId)
  } else {
    topFragment
  }
  // False when no fragment is found or it cannot handle the press, leaving default back handling
  // to the caller.
  return if (fragment is BackStackFragment<*>) {
    fragment.handleBackPress()
  } else {
    false
  }
}

/**
 * Assumes entries are named with the fragment's tag. An empty back stack yields null.
 */
private val FragmentManager.topFragment: Fragment?
  get() {
    val index = backStackEntryCount - 1
    if (index < 0) return null
    val backEntry = getBackStackEntryAt(index)
    val tag = backEntry.getName()
    return findFragmentByTag(tag)
  }
