/*
 * Listens to finished deal batches for every trading tool between start and stop. It adds the won
 * deals of each batch to the count kept in RateModel. When the count reaches the configured
 * threshold and the offer is due, it resets the count, records the time, tracks the suggestion and
 * pushes the offer screen.
 */
package com.solritra.broker.modules.v2.rate

import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.commands.APP_RATE_OFFER
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.Error
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository
import com.solritra.broker.ui.AppRateSettingsProvider
import java.util.concurrent.TimeUnit

/**
 * Counts the won deals of finished batches while started, and once the configured number is
 * reached (and the configured days have passed since the last offer) queues the rate-app offer
 * on the trade room's modal screens.
 */
class RateAppPresenter(
    private val appAnalytics: AppAnalytics,
    private val dealsManager: DealsManager,
    private val modalScreenRepository: ModalScreenRepository,
    private val appRateSettingsProvider: AppRateSettingsProvider,
    private val rateModel: RateModel
) {

    /**
     * Of all the loader events, only onDealsLoaded is acted on; the others are empty.
     */
    private val dealsListener = object : DealsManager.DealsLoaderListener<DealBase> {
        override fun onErrors(errors: List<Error>) {}

        override fun onDealsLoaded(ric: String, deals: List<DealBase>) {
            onDealsFinished(deals)
        }

        override fun onDealCreated(deal: DealBase) {}

        override fun onError(error: Throwable) {}

        override fun onLoadStarted() {}

        override fun onDealCreateTimeout(pendingDealCount: Int) {}

        override fun onDealUpdated(deal: DealBase) {}
    }

    /**
     * Registers the same listener once per trading tool, and stop must remove it for each tool
     * likewise.
     */
    fun start() {
        Config.TradingTool.tradingToolValues.forEach {
            dealsManager.addDealsLoaderListener(dealsListener, it, "nonric")
        }
    }

    fun stop() {
        Config.TradingTool.tradingToolValues.forEach {
            dealsManager.removeDealsLoaderListener(dealsListener, it)
        }
    }

    private fun onDealsFinished(deals: List<DealBase>) {
        val won = deals.count { it.isWon }
        // A batch with no wins leaves the model untouched.
        if (won == 0) return
        val successfulDeals = rateModel.successfulDeals + won
        rateModel.successfulDeals = successfulDeals
        // Example: threshold 5, stored count 3 and a batch with 2 wins gives 5, so the offer fires
        // if it is due. If it is not due, the count keeps growing and is checked again on the next
        // win.
        if (successfulDeals >= appRateSettingsProvider.successfulDealsCount && isOfferDue()) {
            // The count resets only when the offer is actually pushed.
            rateModel.successfulDeals = 0
            rateModel.lastOfferTime = System.currentTimeMillis()
            appAnalytics.trackRateSuggestion(successfulDeals)
            modalScreenRepository.pushScreen(APP_RATE_OFFER())
        }
    }

    private fun isOfferDue(): Boolean {
        val lastOffer = rateModel.lastOfferTime
        // A lastOfferTime of zero means no offer was ever made. Otherwise, for example, 3 days is
        // 259200000 ms since the last offer.
        return lastOffer == 0L ||
            System.currentTimeMillis() - lastOffer >= TimeUnit.DAYS.toMillis(appRateSettingsProvider.repeatAfterDays.toLong())
    }
}
