/*
 * Shows the trading toolbar and routes its touches and clicks to the presenter or to dropdown
 * popups. Nucleus creates the TradingToolbarFragmentPresenter named in the annotation. From attach
 * to detach, the host context is kept as the ActiveFragmentsController, and touches on the
 * toolbar's helper view first try to close that controller's active fragment. The presenter calls
 * back into showErrors to show API errors in a snackbar, and onResume asks it to restore the
 * selected asset tab.
 */
package com.solritra.broker.modules.trading.toolbar

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Error
import com.solritra.broker.modules.trading.ActiveFragmentsController
import com.solritra.broker.modules.trading.toolbar.components.assets.v2.AssetsPopupWindow
import com.solritra.broker.modules.trading.toolbar.components.assets.v2.AssetsToolbarItem
import com.solritra.broker.modules.trading.toolbar.components.balance.AccountToolbarView
import com.solritra.broker.navigation.screens.popup.AccountsSelectorPopup
import com.solritra.tournaments.R

@nucleus.factory.RequiresPresenter(TradingToolbarFragmentPresenter::class)
class TradingToolbarFragment : BaseFragment<TradingToolbarFragmentPresenter>() {

    private var activeFragmentsController: ActiveFragmentsController? = null

    /**
     * Returns true only when a controller is attached and reports that it closed something. Before
     * attach or after detach it returns false.
     */
    private fun closeActiveFragment(): Boolean {
        return activeFragmentsController?.closeActiveFragment() ?: false
    }

    fun showErrors(errors: MutableList<Error>) {
        if (errors.isNotEmpty()) {
            // With several errors, each Error's string form goes on its own line; a single error
            // shows only its message. An empty list shows no snackbar.
            showSnackbar(if (errors.size > 1) TextUtils.join("\n", errors) else errors[0].message)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null context is let through and leaves the controller null. Any other context must
        // implement ActiveFragmentsController.
        if (context != null && context !is ActiveFragmentsController) {
            throw IllegalStateException("${context.toString()} must be implemented ActiveFragmentsController")
        }
        activeFragmentsController = context as ActiveFragmentsController?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_toolbar_trading, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that closeActiveFragment returns false once the fragment is detached.
        activeFragmentsController = null
    }

    override fun onResume() {
        super.onResume()
        presenter.refreshTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Swallow touches while the controller is active or the assets list is expanded
        requireView().findViewById<View>(ViewIds.toolbarTouchHelpView).setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                // Only ACTION_DOWN is checked. Every other action falls through to false, so it is
                // not consumed. On a down, closing the active fragment takes priority, and the
                // assets-list check runs only when nothing was closed.
                MotionEvent.ACTION_DOWN -> {
                    if (closeActiveFragment()) {
                        return@setOnTouchListener true
                    } else {
                        val isAssetExchangeListOpened = presenter?.isAssetsToolbarExpanded()
                        // A null presenter is treated as a collapsed list, so the touch is not
                        // consumed.
                        if (isAssetExchangeListOpened != null && isAssetExchangeListOpened) {
                            return@setOnTouchListener true
                        }
                    }
                }
            }
            return@setOnTouchListener false
        }
        // The status view is looked up with a safe call, so the status click is wired only when
        // that view is found.
        requireView().findViewById<FrameLayout>(ViewIds.currentStatusView)?.setOnClickListener { presenter.onStatusClicked() }

        requireView().findViewById<AssetsToolbarItem>(ViewIds.assetToolbarItem).setOnClickListener { v ->
            val popupWindow = AssetsPopupWindow(requireContext())
            popupWindow.setOnDismissListener {
                // findViewById on v returns v itself, because the clicked view carries this id, so
                // this unchecks the clicked item.
                v.findViewById<AssetsToolbarItem>(ViewIds.assetToolbarItem).setChecked(false)
            }
            popupWindow.showAsDropDown(v)
            presenter.trackToolbarOpen()
            v.findViewById<AssetsToolbarItem>(ViewIds.assetToolbarItem).setChecked(true)
        }

        requireView().findViewById<AccountToolbarView>(ViewIds.accountToolbarView).setOnClickListener {
            val popupWindow = AccountsSelectorPopup(requireContext())
            popupWindow.setOnDismissListener {
                requireView().findViewById<AccountToolbarView>(ViewIds.accountToolbarView).setChecked(false)
            }
            // The popup is anchored below the account view and centred horizontally on it, with no
            // x or y offset.
            popupWindow.showAsDropDown(it, 0, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            requireView().findViewById<AccountToolbarView>(ViewIds.accountToolbarView).setChecked(true)
        }

    }
}
