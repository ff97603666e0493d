/*
 * Loads digital deal history for the attached fragment, in the same way as the CFD presenter.
 * loadDeals and loadMoreDeals fetch through DealsManager and hand response.data.deals to
 * showDeals. A listener kept registered under the DIGITAL tool between attachView and onDropView
 * forwards loaded deals to the view. Only onDealsLoaded acts; the other callbacks are empty.
 */
package com.solritra.broker.modules.history.digital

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

class HistoryDigitalFragmentPresenter(
    dispatchersProvider: DispatcherProvider,
    scope: CoroutineScope,
    accountTypeManager: AccountManager,
    moneyFormatter: CurrencyFormatter,
    featureToggle: FeatureToggle,
    dateFormatter: DateFormatter,
    private val dealsManager: DealsManager
) : HistoryFragmentPresenterBase(dispatchersProvider,scope, accountTypeManager, moneyFormatter, featureToggle, dateFormatter) {

    /**
     * The listener is typed on DealBase, so deals reach the view without a cast. One instance is
     * kept so that the removal in onDropView matches the registration.
     */
    private val dealsListener: DealsManager.DealsLoaderListener<DealBase> = object : DealsManager.DealsLoaderListener<DealBase> {
        override fun onLoadStarted() {}

        override fun onDealCreated(deal: DealBase) {}

        override fun onDealUpdated(deal: DealBase) {}

        override fun onDealCreateTimeout(pendingDealCount: Int) {}

        // With no view attached, the deals are dropped.
        override fun onDealsLoaded(ric: String, deals: List<DealBase>) {
            getView()?.showDeals(deals)
        }

        override fun onError(e: Throwable) {}

        override fun onErrors(errors: List<Error>) {}
    }

    /**
     * A null response from loadDigitalDeals means nothing is shown.
     */
    override suspend fun loadMoreDeals() {
        dealsManager.loadDigitalDeals()?.let { response -> showDeals(response.data.deals) }
    }

    /**
     * This fetches through loadDigitalDealsFromServer, and a null response likewise shows nothing.
     */
    override suspend fun loadDeals() {
        dealsManager.loadDigitalDealsFromServer()?.let { response -> showDeals(response.data.deals) }
    }

    /**
     * Unregistering before super.onDropView stops further onDealsLoaded calls once the view is
     * being dropped.
     */
    override fun onDropView() {
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL)
        super.onDropView()
    }

    override fun attachView(view: HistoryFragmentBase<*>) {
        super.attachView(view)
        // Registered after super.attachView and removed in onDropView under the DIGITAL tool, so
        // callbacks arrive only between the two.
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL, "nonric")
    }
}
