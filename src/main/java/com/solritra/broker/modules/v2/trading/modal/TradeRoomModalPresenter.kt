package com.solritra.broker.modules.v2.trading.modal

import com.solritra.broker.base.BasePresenter

class TradeRoomModalPresenter(
    private val modalDialogController: ModalDialogController
) : BasePresenter<ModalFragmentView>() {

  fun closeModal() {
    modalDialogController.hide()
  }

  // TradeRoomModalDialog's names for the same two actions.
  fun onCloseClicked() = closeModal()

  fun onViewReady() = observeTarget()

  /**
   * Does nothing when no target is set. Fullscreen targets go to showFullscreenFragment, others to
   * showModalFragment.
   */
  fun observeTarget() {
    whenReady {
      modalDialogController.target?.let { target ->
        if (target.isFullscreenContent) {
          it.showFullscreenFragment(target.fragment)
        } else {
          it.showModalFragment(target.fragment)
        }
      }
    }
  }

  override fun attachView(view: ModalFragmentView) {
    super.attachView(view)

    // isCancelable drives both the close control's visibility and whether the dialog can be
    // cancelled.
    modalDialogController.target?.let {
      view.setCloseVisible(it.isCancelable)
      view.setUserCancelable(it.isCancelable)
    }
  }

}
