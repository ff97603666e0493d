/*
 * Hosts a stack of modal screens inside a full-size transparent FrameLayout. The presenter takes
 * one FragmentSpec at a time from a queue and passes it to showModal. showModal swaps it into the
 * container and records a back-stack entry under the spec's tag. After a back press pops a screen,
 * the fragment asks the presenter to observe again, so the next queued spec appears only once the
 * current one is gone.
 */
package com.solritra.broker.modules.v2.trading.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.solritra.broker.commands.FragmentSpec
import com.solritra.broker.modules.v2.trading.fullscreen.BackStackFragment
import com.solritra.broker.ui.onBackPressed
import com.solritra.tournaments.R

class ModalContainerFragment : BackStackFragment<ModalContainerPresenter>(), ModalView {


  override fun handleBackPress(): Boolean {
    // The top child screen handles back first; otherwise it is popped and the next queued screen is awaited.
    return if (childFragmentManager.backStackEntryCount > 0) {
      // The extension reports whether the top child consumed the back press; only when it did not
      // is the child popped.
      if (!childFragmentManager.onBackPressed()) {
        childFragmentManager.popBackStack()
        getPresenter().observeScreens()
      }
      // Back counts as consumed whenever a modal is on the stack, even if that was the last one
      // and the container is now empty.
      true
    } else {
      false
    }
  }

  override fun showModal(screen: FragmentSpec) {
    childFragmentManager
        .beginTransaction()
        .apply {
          // replace removes whatever child is shown. createFragment must return a fragment, since
          // `!!` throws on null.
          replace(R.id.modal_container, screen.createFragment()!!, screen.tag)
          // This back-stack entry is what makes backStackEntryCount positive in handleBackPress
          // and lets popBackStack undo the replace.
          addToBackStack(screen.tag)
        }.commit()
  }

  override fun onCreate(savedState: Bundle?) {
    super.onCreate(savedState)
    // getPresenter, used by handleBackPress, builds its presenter through this factory.
    setPresenterFactory(ModalContainerPresenterFactory)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return FrameLayout(requireContext()).apply {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
      // This id must match R.id.modal_container, the container showModal replaces into.
      id = R.id.modal_container
    }
  }


  companion object
}
