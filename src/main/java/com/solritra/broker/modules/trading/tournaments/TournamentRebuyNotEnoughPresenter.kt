/*
 * Presenter of the rebuy screen shown when the real balance is too small. Like the cost screen, it
 * holds the shared onPriceChanged slot while attached to show the fee. pay closes the modal and
 * asks the controller to open the cashier.
 */
package com.solritra.broker.modules.trading.tournaments

import com.solritra.broker.MainApplication
import com.solritra.broker.helpers.CurrencyFormatter
import nucleus.presenter.Presenter

/**
 * The real balance does not cover the rebuy fee: shows the fee and sends the user to the cashier.
 */
class TournamentRebuyNotEnoughPresenter : Presenter<TournamentRebuyNotEnoughFragment>() {

    lateinit var tournamentRebuyFragmentController: TournamentRebuyFragmentController
    lateinit var moneyFormatter: CurrencyFormatter

    private val priceListener: () -> Unit = { showPrice() }

    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    override fun onTakeView(view: TournamentRebuyNotEnoughFragment) {
        super.onTakeView(view)
        // Takes over the single price slot from whatever screen held it, then draws the current
        // fee at once.
        tournamentRebuyFragmentController.onPriceChanged = priceListener
        showPrice()
    }

    override fun onDropView() {
        // Identity check, so another screen's listener that took over the slot is left in place.
        if (tournamentRebuyFragmentController.onPriceChanged === priceListener) {
            tournamentRebuyFragmentController.onPriceChanged = null
        }
        super.onDropView()
    }

    private fun showPrice() {
        view?.setPrice(moneyFormatter.formatCurrency(tournamentRebuyFragmentController.getRebuyPrice()))
    }

    fun close() {
        tournamentRebuyFragmentController.hideRebuyModal()
    }

    fun pay() {
        // The modal is hidden even when no onPayClick callback is set, in which case nothing
        // opens.
        tournamentRebuyFragmentController.hideRebuyModal()
        tournamentRebuyFragmentController.openCashier()
    }
}
