/*
 * Dialog that shows the controller's target fragment in one of two layout slots, chosen by the
 * presenter. The presenter also mirrors the target's cancelable flag onto the close button and the
 * dialog's own cancel behaviour. On first creation the view asks the presenter to place the
 * target. After a state restore it skips this, since the child fragment manager brings back the
 * added child.
 */
package com.solritra.broker.modules.v2.trading.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solritra.broker.base.DismissAwareDialogFragment
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.modal_dialog_trade_room.*

class TradeRoomModalFragment : DismissAwareDialogFragment<TradeRoomModalPresenter>(), ModalFragmentView {

  // Fullscreen targets go into fullscreenModalContent. showModalFragment differs only in using
  // modalContent.
  override fun showFullscreenFragment(fragment: Fragment) {
    childFragmentManager
        .beginTransaction()
        .apply {
          // add, not replace: a second call stacks another child over the first.
          add(R.id.fullscreenModalContent, fragment)
        }
        .commit()
  }

  override fun showModalFragment(fragment: Fragment) {
    childFragmentManager
        .beginTransaction()
        .apply {
          add(R.id.modalContent, fragment)
        }
        .commit()
  }

  override fun setUserCancelable(cancelable: Boolean) {
    // DialogFragment's flag decides whether back or an outside tap may dismiss the dialog.
    isCancelable = cancelable
  }

  override fun onCreate(savedState: Bundle?) {
    super.onCreate(savedState)
    setPresenterFactory(TradeRoomModalPresenterFactory)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.modal_dialog_trade_room, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Re-adding on restore would duplicate the child the fragment manager already restored.
    if (savedInstanceState == null) {
      getPresenter().observeTarget()
    }

    // Closing only goes through the controller's hide, which notifies its listener.
    closeModalDialog.setOnClickListener { getPresenter().closeModal() }

  }

  override fun setCloseVisible(visibility: Boolean) {
    // INVISIBLE keeps the button's space in the layout, unlike GONE.
    closeModalDialog.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    (closeModalDialog.parent as View).visibility = closeModalDialog.visibility // with its word
  }

  companion object
}
