/*
 * Replaces the fragment in a container and adds it to the back stack only when a tag is given.
 */
@file:JvmName("FragmentExtensionsKt")

package com.solritra.broker.ui

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

@JvmOverloads
fun AppCompatActivity.replaceFragment(
    @IdRes containerId: Int,
    fragment: Fragment,
    fragmentTag: String? = null
) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerId, fragment, fragmentTag)
    // The tag doubles as the back-stack entry name, so topFragment can find the fragment again by
    // looking up that name as a tag.
    fragmentTag?.let { transaction.addToBackStack(it) }
    transaction.commit()
}
