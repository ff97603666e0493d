package com.solritra.broker.modules.v2.trading.modal

import androidx.fragment.app.Fragment

/**
 * The trade-room modal as TradeRoomModalDialog shows it: a modal pane and a fullscreen pane for the
 * target's fragment, the close button and whether the dialog can be cancelled. It is driven by
 * TradeRoomModalPresenter, so the ModalFragmentView calls map onto these: fullscreen targets go to
 * showFullscreenContent, the others to showModalContent, and a target's isCancelable sets both the
 * close button and the dialog's cancelability.
 */
interface TradeRoomModalView : ModalFragmentView {

    fun showModalContent(fragment: Fragment)

    fun showFullscreenContent(fragment: Fragment)

    fun setCloseButtonVisible(isVisible: Boolean)

    fun setDialogCancelable(isCancelable: Boolean)

    override fun showFullscreenFragment(fragment: Fragment) = showFullscreenContent(fragment)

    override fun showModalFragment(fragment: Fragment) = showModalContent(fragment)

    override fun setCloseVisible(visible: Boolean) = setCloseButtonVisible(visible)

    override fun setUserCancelable(cancelable: Boolean) = setDialogCancelable(cancelable)
}
