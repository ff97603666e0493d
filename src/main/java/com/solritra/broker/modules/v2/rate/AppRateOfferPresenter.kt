package com.solritra.broker.modules.v2.rate

import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.base.BasePresenter

/**
 * Presenter of the rate-app offer that RateAppPresenter queues: "rate" opens the store page and
 * is tracked; either answer closes the offer.
 */
class AppRateOfferPresenter(
    private val rateAppController: RateAppController,
    private val appAnalytics: AppAnalytics
) : BasePresenter<AppRateOfferView>() {

    fun onRateClick() {
        appAnalytics.trackRatePerform()
        rateAppController.open()
        view?.close()
    }

    fun onLaterClick() {
        view?.close()
    }
}
