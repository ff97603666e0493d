/*
 * Draws win and fail markers for open deals on a chart surface, and tracks the latest quote rate
 * of the selected asset so that a new marker starts in the right state. Quote updates from
 * CandleCache store the rate in currentRate. addDeal then picks the call or put bitmaps, builds a
 * DealOverlay and registers for expected-income updates, which later switch each overlay on or
 * off. removeDeal and clearChart detach overlays and drop the income listener once none remain.
 * clearChart also removes the expiry-line series and reports the cleared expiry time to the
 * listener.
 */
package com.solritra.broker.modules.trading.binary.charts.markers

import android.util.DisplayMetrics
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.QuoteData
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.charts.deals.DealMarkerBitmaps
import com.solritra.broker.trading.AssetManager
import com.ixvevio.charting.visuals.IxveVioSurface
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries
import com.ixvevio.core.framework.UpdateSuspender
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class DealMarkersChart(
    private val quotesDataManager: CandleCache,
    private val tabManager: AssetManager,
    private val moneyFormatter : CurrencyFormatter,
    private val dealsManager: DealsManager,
    private val displayMetrics: DisplayMetrics
) : DealMarkerBitmaps() {

    /**
     * Overlays now on the chart. They are found by deal id, and the first match wins.
     */
    private val dealLabels = mutableListOf<DealOverlay>()
    private var expireTimeListener: ExpireTimeListener? = null
    var currentExpireTime: Date? = null
        private set
    /**
     * Stays 0.0 until a quote arrives. For example, a call deal at 1.2 added before any quote
     * gives 1.2 < 0.0, which is false, so it starts as losing.
     */
    private var currentRate: Double = 0.0
    /**
     * Keyed by expiry time in epoch millis. The largest key becomes currentExpireTime.
     */
    private val expireTimeLineAnnotations = ConcurrentHashMap<Long, IRenderableSeries>()

    interface ExpireTimeListener {
        fun onExpireTimeChanged(dealMarkersChart: DealMarkersChart, newTime: Date?)
    }

    private val dealListener = object : DealsManager.ExpectedIncomeDealListener {
        override fun onExpectedIncomeDealChanged(uuid: String, income: Long) {
            this@DealMarkersChart.updateDealWinState(uuid, income)
        }
    }

    private val quotesListener: CandleCache.CandleUpdateListener = object : CandleCache.CandleUpdateListener {
        override fun onQuoteUpdate(ric: String, quoteData: QuoteData, ask: Double, bid: Double) {
            // The selected asset is read again on every quote, so quotes for any other ric are
            // ignored even while still subscribed.
            tabManager.getSelectedAsset(0)?.apply {
                if (ric == this.ric) {
                    currentRate = quoteData.rate
                }
            }
        }
    }

    /**
     * Fires the listener only when the value changes. With keys {1000, 5000} and a current value
     * of 1000, it moves to 5000 and fires. An empty map fires once with null, and only if a time
     * was set.
     */
    private fun updateExpireTime() {
        val oldExpireTime = currentExpireTime
        if (!expireTimeLineAnnotations.isEmpty()) {
            val newExpireTime = expireTimeLineAnnotations.keys.max() ?: 0L
            if (newExpireTime != currentExpireTime?.time) {
                currentExpireTime = Date(newExpireTime)
                expireTimeListener?.onExpireTimeChanged(this, currentExpireTime)
            }
        } else {
            currentExpireTime = null
            if (oldExpireTime != null) {
                expireTimeListener?.onExpireTimeChanged(this, null)
            }
        }
    }

    fun removeDeal(deal: DealBase, chartSurface: IxveVioSurface) {
        val dealOverlay = dealLabels.firstOrNull{it.deal.id == deal.id}
        dealOverlay?.let {
            it.removeFrom(chartSurface)
            dealLabels.remove(it)
        }
        // This also runs when the deal was not found, so removing an unknown deal from an empty
        // list still unregisters the listener.
        if (dealLabels.isEmpty()) {
            dealsManager.removeExpectedIncomeDealListener(dealListener)
        }
    }

    private fun updateDealWinState(dealId: String?, income: Long) {
        // The overlay is active when expected income exceeds the stake. With amount 100, an income
        // of 180 makes it active, while 100 does not.
        dealLabels.firstOrNull { it.deal.id == dealId }?.apply { this.setActive(income > deal.amount) }
    }

    fun addDeal(deal: DealBase, chartSurface: IxveVioSurface) {
        val dealInfo = if (deal.trend == DealBase.Trend.call) {
            val winBitmap = this.getCallWinBitmap()!!
            val failBitmap = this.getCallFailBitmap()!!
            // A call is winning when the current rate is above the deal's opening rate.
            val isWinning = deal.dealRate < currentRate
            DealOverlay(deal, chartSurface, winBitmap, failBitmap, isWinning, moneyFormatter, displayMetrics)
        } else {
            val winBitmap = this.getPutWinBitmap()!!
            val failBitmap = this.getPutFailBitmap()!!
            // A put is winning when the current rate is below the opening rate.
            val isWinning = deal.dealRate > currentRate

            DealOverlay(deal, chartSurface, winBitmap, failBitmap, isWinning, moneyFormatter, displayMetrics)
        }
        this.dealLabels.add(dealInfo)
        // One shared listener is registered for each deal id. Callbacks are routed back to the
        // right overlay by uuid in updateDealWinState.
        dealsManager.addExpectedIncomeDealListener(deal.id, dealListener)
    }

    fun unsubscribeFromQuotes(asset: Asset) {
        quotesDataManager.removeCandleListener(asset.ric,quotesListener)
    }

    fun clearChart(chartSurface: IxveVioSurface) {
        dealLabels.forEach { it.removeFrom(chartSurface) }
        dealLabels.clear()
        dealsManager.removeExpectedIncomeDealListener(dealListener)
        // Series removal and map clearing run inside one UpdateSuspender block on the surface.
        UpdateSuspender.using(chartSurface) {
            chartSurface.renderableSeries.removeAll(expireTimeLineAnnotations.values)
            expireTimeLineAnnotations.clear()
        }
        currentRate = 0.0
        // The map is now empty, so this sets currentExpireTime to null and notifies the listener
        // if an expiry was previously set.
        updateExpireTime()
    }

    fun setExpireTimeListener(expireTimeListener: ExpireTimeListener?) {
        this.expireTimeListener = expireTimeListener
    }

    init {
        tabManager.getSelectedAsset(0)?.let { quotesDataManager.addCandleListener(it.ric, quotesListener) }
        tabManager.getSelectedAsset(0)?.let { quotesDataManager.addCandleListener(it.ric, quotesListener) }
    }

    fun subscribeToQuotes(asset: Asset) {
        quotesDataManager.addCandleListener(asset.ric, quotesListener)
    }
}
