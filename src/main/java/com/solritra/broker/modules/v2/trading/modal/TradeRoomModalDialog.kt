/*
 * Hosts trading-room content in a modal dialog whose presenter comes from the application's
 * subcomponent and decides what to show. After the layout is inflated, the dialog reports
 * readiness and forwards close clicks to the presenter. The presenter calls back to place a child
 * fragment in the normal or fullscreen container, show or hide the close button, and allow or
 * block cancelling.
 */
package com.solritra.broker.modules.v2.trading.modal

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseDialogFragment
import com.solritra.tournaments.R
import nucleus.factory.PresenterFactory
import kotlinx.android.synthetic.main.modal_dialog_trade_room.*

class TradeRoomModalDialog : BaseDialogFragment<TradeRoomModalPresenter>(), TradeRoomModalView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenterFactory(PresenterFactory {
            val application = MainApplication.getInstance()
            val appComponent = application.subcomponent
            appComponent.tradeRoomModalPresenter()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.modal_dialog_trade_room, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called only after inflation, so both content containers exist when the presenter replies
        // with a fragment.
        presenter.onViewReady()

        closeModalDialog.setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    override fun showModalContent(fragment: Fragment) {
        // Replacing the fragment drops any earlier one in this container; the commit runs
        // asynchronously.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.modalContent, fragment)
                .commit()
    }

    override fun showFullscreenContent(fragment: Fragment) {
        childFragmentManager
                .beginTransaction()
                .replace(R.id.fullscreenModalContent, fragment)
                .commit()
    }

    override fun setCloseButtonVisible(isVisible: Boolean) {
        // INVISIBLE keeps the button's layout space, so hiding it does not shift neighbouring
        // views.
        closeModalDialog.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun setDialogCancelable(isCancelable: Boolean) {
        // When false, a back press or an outside tap no longer dismisses the dialog.
        this.isCancelable = isCancelable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
