/*
 * Loads EDS deal history and passes the lists to the fragment, building on
 * HistoryFragmentPresenterBase. loadDeals fetches from the server and loadMoreDeals asks
 * dealsManager.loadEdsDeals; in both cases a null response shows nothing. A DealsListener is
 * registered in attachView for EDS with "nonric" and forwards each loaded list to the attached
 * view, ignoring every other event. onDropView unregisters the listener before handing off to the
 * base class.
 */
package com.solritra.broker.modules.history.eds

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.Error
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.modules.history.HistoryFragmentBase
import com.solritra.broker.modules.history.HistoryFragmentPresenterBase
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.ui.DateFormatter
import kotlinx.coroutines.CoroutineScope

class HistoryEdsPresenter constructor(
    dispatchersProvider: DispatcherProvider,
    scope: CoroutineScope,
    private val dealsManager: DealsManager,
    accountTypeManager: AccountManager,
    moneyFormatter: CurrencyFormatter,
    featureToggle: FeatureToggle,
    dateFormatter: DateFormatter
) : HistoryFragmentPresenterBase(dispatchersProvider, scope, accountTypeManager, moneyFormatter, featureToggle, dateFormatter) {
    /**
     * One listener instance for the presenter's lifetime, so the object removed in onDropView is
     * the same one added in attachView.
     */
    private val listener = DealsListener()

    override suspend fun loadMoreDeals() {
        // A null response leaves the view as it was, with no error shown.
        val edsDealsResponse = dealsManager.loadEdsDeals()
        if (edsDealsResponse != null) {
            showDeals(edsDealsResponse.data.deals)
        }
    }

    override fun onDropView() {
        // Removed under the same EDS tool it was registered with, before the base class drops the
        // view.
        dealsManager.removeDealsLoaderListener(listener, Config.TradingTool.EDS)
        super.onDropView()
    }

    override fun attachView(view: HistoryFragmentBase<*>) {
        super.attachView(view)
        // Registered on every attach; onDropView is the only place it is removed.
        dealsManager.addDealsLoaderListener(listener, Config.TradingTool.EDS, "nonric")
    }

    override suspend fun loadDeals() {
        // Unlike loadMoreDeals, this asks the server directly; a null result is likewise ignored.
        val edsDealsResponse = dealsManager.loadEdsDealsFromServer()
        if (edsDealsResponse != null) {
            showDeals(edsDealsResponse.data.deals)
        }
    }

    private inner class DealsListener : DealsManager.DealsLoaderListener<DealBase> {
        override fun onLoadStarted() = Unit

        override fun onDealsLoaded(ric: String, list: List<DealBase>) {
            // view is null while no view is attached, so lists pushed then are dropped. The
            // ric argument is ignored.
            view?.showDeals(list)
        }

        /**
         * Updates, creations, timeouts and errors are all ignored here; only onDealsLoaded reaches
         * the view.
         */
        override fun onDealUpdated(dealBase: DealBase) = Unit

        override fun onDealCreated(dealBase: DealBase) = Unit

        override fun onDealCreateTimeout(pendingDealCount: Int) = Unit

        override fun onErrors(list: List<Error>) = Unit

        override fun onError(throwable: Throwable): Unit = Unit
    }
}
