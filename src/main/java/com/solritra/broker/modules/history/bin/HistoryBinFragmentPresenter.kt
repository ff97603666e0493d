/*
 * Loads binary-option deal history for HistoryBinFragment from either the tournament or the
 * regular source, checking isTournament on every call. loadDeals uses the server loaders and
 * loadMoreDeals uses the plain ones; both pass data.deals to showDeals and skip a null response.
 * attachView registers a DealsManager listener under OPTION with "nonric", and onDropView removes
 * it. Of that listener's callbacks, only onDealsLoaded does anything: it sends the deals to the
 * view.
 */
package com.solritra.broker.modules.history.bin

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.modules.history.HistoryFragmentBase
import com.solritra.broker.modules.history.HistoryFragmentPresenterBase
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.ui.DateFormatter
import kotlinx.coroutines.CoroutineScope

class HistoryBinFragmentPresenter(
        dispatchersProvider: DispatcherProvider,
        scope: CoroutineScope,
        private val accountTypeManager: AccountManager,
        moneyFormatter: CurrencyFormatter,
        featureToggle: FeatureToggle,
        dateFormatter: DateFormatter,
        private val dealsManager: DealsManager) : HistoryFragmentPresenterBase(dispatchersProvider, scope, accountTypeManager, moneyFormatter, featureToggle, dateFormatter) {

    /**
     * A null response leaves the list unchanged; the account type is checked again on each call,
     * so a switch changes the source at once.
     */
    override suspend fun loadMoreDeals() {
        if (!isTournament()) {
            val optionDealsResponse = dealsManager.loadBinDeals()
            optionDealsResponse?.apply {
                showDeals(data.deals)
            }
        } else {
            val tournamentDealsResponse = dealsManager.loadTournamentDeals()
            tournamentDealsResponse?.apply {
                showDeals(data.deals)
            }
        }
    }

    /**
     * Errors, load start, timeouts and single created or updated deals are all ignored here.
     */
    private val dealsListener = object : DealsManager.DealsLoaderListener<DealBin> {
        override fun onError(exception: Throwable) {

        }

        override fun onLoadStarted() {

        }

        override fun onDealCreateTimeout(pendingDealCount: Int) {

        }

        override fun onDealCreated(deal: DealBin) {

        }

        override fun onDealUpdated(deal: DealBin) {

        }

        override fun onErrors(data: List<Error>) {

        }

        // ric is not used; with no view attached nothing happens, and a view of another
        // HistoryFragmentBase subtype would make the cast throw.
        override fun onDealsLoaded(ric: String, deals: List<DealBin>) {
            (view as HistoryBinFragment?)?.showDeals(deals)
        }
    }

    override fun onDropView() {
        // Removed under the same OPTION tool it was registered with in attachView, and before
        // super.onDropView.
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.OPTION)
        super.onDropView()
    }

    /**
     * Asks AccountManager each time, with no cached value.
     */
    fun isTournament() = accountTypeManager.isTournament()

    override fun attachView(view: HistoryFragmentBase<*>) {
        super.attachView(view)
        // Added after super.attachView, so the view is set before onDealsLoaded can use it.
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.OPTION, "nonric")
    }

    /**
     * Same branching as loadMoreDeals, but both sources are fetched from the server.
     */
    override suspend fun loadDeals() {
        if (!isTournament()) {
            val optionDealsResponse = dealsManager.loadBinDealsFromServer()
            optionDealsResponse?.apply {
                showDeals(data.deals)
            }
        } else {
            val tournamentDealsResponse = dealsManager.loadTournamentDealsFromServer()
            tournamentDealsResponse?.apply {
                showDeals(data.deals)
            }
        }
    }
}
