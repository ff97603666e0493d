/*
 * Tracks the commission percent for the selected CFD asset and tells one listener whenever an
 * input changes. A fixed fee comes from the config, read in init, on config loads and on currency
 * changes. A fractional fee comes from the asset's schedule entry covering the current UTC time of
 * day or, when no entry matches, from live candle open/close updates. Asset switches and a
 * 30-second Timer both run updateCommission, so the setters and the change callback can run on the
 * Timer thread.
 */
package com.solritra.broker.trading

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetCommission
import com.solritra.broker.data.types.Config
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.QuoteData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class CommissionTracker(tabManager: AssetManager, private val configRepository: ConfigRepository, private val quoteDataManager: CandleCache, private val timeLoader: ServerTimeRequest, currencyRepository: CurrencyLimits) {

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    private val configListener = object : ConfigLoader.ConfigListener {
        override fun onSuccess(config: Config) {
            fixedFee = config.commission
        }

        override fun onError() {

        }
    }

    /**
     * Re-reads the commission from the current config whenever a currency change is reported.
     */
    private val commissionRefresh = {
        fixedFee = configRepository.config.commission
        Unit
    }
    private val assetsListener = object : AssetManager.AssetListener {
        override fun onAssetSwitched(position: Int, oldAsset: Asset?, newAsset: Asset) {
            // Non-CFD assets are ignored, so the tracker keeps the last CFD asset while another
            // kind is shown.
            if (newAsset is AssetCfd) {
                asset = newAsset
            }
        }

        override fun onAssetRefreshed(position: Int, newAsset: Asset) {
            if (newAsset is AssetCfd) {
                asset = newAsset
            }
        }

        override fun onAssetsLoaded() {
        }

        override fun onAssetUpdated(position: Int, asset: Asset) {
        }
    }
    private val quoteListener = object : CandleCache.CandleUpdateListener {
        override fun onQuoteUpdate(assetRic: String, candle: QuoteData, open: Double, close: Double) {
            if (assetRic == asset?.ric) {
                // Example: open 101 and close 100 give (1.01 - 1) * 100 = 1.0 percent.
                fractionalFee = (open / close - 1) * 100
            }
        }
    }
    private var commission: AssetCommission? = null
    var asset: AssetCfd? = null
        set(value) {
            // Detaches the quote listener from the previous ric before replacing the asset, then
            // recomputes the commission for the new one.
            asset?.ric?.let { quoteDataManager.removeCandleListener(it, quoteListener) }
            field = value
            updateCommission(value)
        }
    private var fractionalFee: Double = 0.0
        set(value) {
            // Each of these setters notifies the listener only on a real change, with the freshly
            // computed percent.
            if (field != value){
                field = value
                onChangeListener?.invoke(commissionPercent)
            }
        }
    private var fixedFee: Int = 0
        set(value) {
            if (field != value) {
                field = value
                onChangeListener?.invoke(commissionPercent)
            }
        }
    var tradeAmount: Long = 0
        set(value) {
            if (field != value) {
                field = value
                onChangeListener?.invoke(commissionPercent)
            }
        }
    var tradeDuration: Long = 0
        set(value) {
            if (field != value){
                field = value
                onChangeListener?.invoke(commissionPercent)
            }
        }
    private var onChangeListener: ((Double) -> Unit)? = null

    val commissionPercent: Double
        get(){
            val hours: Double = (tradeAmount * tradeDuration).toDouble()
            // A zero amount or duration returns 0 rather than dividing by zero.
            if (hours == 0.0) return 0.0
            // Example: amount 100 and duration 2 give 200; with fixedFee 4 and fractionalFee 1.5,
            // fee = 4 + 200 * 1.5 / 100 = 7, so the result is 100 * 7 / 200 = 3.5.
            val fee = fixedFee + hours * fractionalFee / 100
            return 100 * fee / hours
        }

    init {
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        currencyRepository.addCurrencyListener(commissionRefresh)
        configRepository.addListener(configListener)
        tabManager.addAssetListener(assetsListener)
        // Seeds the fixed fee from the current config; later changes arrive through the two
        // listeners registered above.
        fixedFee = configRepository.config.commission
        // Only the asset at position 0 is checked, and it is adopted only if it is a CFD asset.
        val selectedAsset = tabManager.getSelectedAsset(0)
        if (selectedAsset is AssetCfd) {
            asset = selectedAsset
        }
        // Starting with no delay, the task re-evaluates the schedule every REFRESH_INTERVAL_MS, so
        // a window that opens or closes is noticed without an asset switch.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                updateCommission(asset)
            }
        }, 0, REFRESH_INTERVAL_MS)
    }

    fun setOnChangeListener(listener: ((Double) -> Unit)?) {
        onChangeListener = listener
    }

    private fun updateCommission(asset: AssetCfd?) {
        // The Timer thread and an asset switch both come here, and the formatter is not thread-safe.
        val commissionByTime = synchronized(timeFormat) { findCommission(asset) }
        // No schedule entry covers the current time, so live quotes drive the fractional fee and
        // the candle listener is attached.
        if (commissionByTime == null) {
            asset?.ric?.let { quoteDataManager.addCandleListener(it, quoteListener) }
        } else {
            // When the previous lookup found nothing, the quote listener is detached once as the
            // schedule takes over.
            if (commission == null){
                asset?.ric?.let { quoteDataManager.removeCandleListener(it, quoteListener) }
            }
            fractionalFee = commissionByTime.percent
        }
        // Kept so the next call can tell whether the previous lookup matched.
        commission = commissionByTime
    }

    private fun findCommission(asset: AssetCfd?): AssetCommission? {
        asset?.let {
            // Schedule entries hold "HH:mm" times, so only the UTC time of day is compared
            val serverMillis = timeFormat.parse(timeFormat.format(timeLoader.serverTimeMillis)).time
            for (assetCommission in it.commissionSchedule) {
                val startTime = timeFormat.parse(assetCommission.start).time
                // With end "14:30" the limit becomes 14:31, and since server time is cut to whole
                // minutes, 14:31 still matches.
                val endTime = timeFormat.parse(assetCommission.end).time + TimeUnit.MINUTES.toMillis(1)
                // The first entry in schedule order that covers the time is returned.
                if (startTime <= serverMillis && endTime >= serverMillis) return assetCommission
            }
            return null
        }
        return null
    }

    companion object {
        private val REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30)
    }
}
