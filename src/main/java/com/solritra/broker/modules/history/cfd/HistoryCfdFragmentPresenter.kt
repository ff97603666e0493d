/*
 * Loads CFD deal history for the attached fragment. loadDeals and loadMoreDeals fetch through
 * DealsManager and pass the returned deals to showDeals. A listener registered in attachView and
 * removed in onDropView also pushes loaded CFD deals straight to the view. Only the load-finished
 * callback acts; load starts, deal creations, updates, timeouts and errors are ignored here.
 */
package com.solritra.broker.modules.history.cfd

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealCfd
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

class HistoryCfdFragmentPresenter(
    dispatchersProvider: DispatcherProvider,
    scope: CoroutineScope,
    private val dealsManager: DealsManager,
    accountTypeManager: AccountManager,
    moneyFormatter: CurrencyFormatter,
    featureToggle: FeatureToggle,
    dateFormatter: DateFormatter
) :
    HistoryFragmentPresenterBase(dispatchersProvider, scope, accountTypeManager, moneyFormatter, featureToggle, dateFormatter) {

    /**
     * The listener is held in a field so that the same instance is passed to both
     * addDealsLoaderListener and removeDealsLoaderListener.
     */
    private val dealsListener: DealsManager.DealsLoaderListener<DealCfd> = object : DealsManager.DealsLoaderListener<DealCfd> {
        override fun onLoadStarted() {}

        override fun onDealCreated(deal: DealCfd) {}

        override fun onDealUpdated(deal: DealCfd) {}

        override fun onDealCreateTimeout(pendingDealCount: Int) {}

        // The ric argument is ignored. With no view attached, the nullable cast yields null and
        // nothing is shown.
        override fun onDealsLoaded(ric: String, deals: List<DealCfd>) {
            (getView() as CfdHistoryFragment?)?.showDeals(deals)
        }

        override fun onError(e: Throwable) {}

        override fun onErrors(errors: List<Error>) {}
    }

    /**
     * A null response from loadCfdDeals shows nothing; otherwise response.data.deals goes to
     * showDeals.
     */
    override suspend fun loadMoreDeals() {
        dealsManager.loadCfdDeals()?.let { response -> showDeals(response.data.deals) }
    }

    /**
     * This works like loadMoreDeals but fetches through loadCfdDealsFromServer instead.
     */
    override suspend fun loadDeals() {
        dealsManager.loadCfdDealsFromServer()?.let { response -> showDeals(response.data.deals) }
    }

    /**
     * Unregistering before super.onDropView undoes the registration made in attachView, so a stopped
     * presenter gets no more loads.
     */
    override fun onDropView() {
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.CFD)
        super.onDropView()
    }

    /**
     * The listener is registered under the CFD tool after the base attach, and onDropView removes
     * it with the same tool and instance.
     */
    override fun attachView(view: HistoryFragmentBase<*>) {
        super.attachView(view)
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.CFD, "nonric")
    }
}
