/*
 * Keeps at most one indicator per class for the chart and creates each on demand for the asset at
 * index 0. Every add or remove updates the presenter's series and reports the enabled set to
 * analytics. Candle updates come through a single listener registered with the candle cache for
 * each subscribed ric. They are forwarded only when they match the stored time frame, and only to
 * indicators of that ric. Injection in init must finish before the first subscribe, because
 * subscribe reads tabManager.
 */
package com.solritra.broker.modules.trading.charts.indicators

import android.content.Context
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.QuoteCandle
import com.solritra.broker.data.types.TimeFrame
import com.solritra.broker.modules.trading.charts.ChartsFragmentPresenterBase
import com.solritra.broker.modules.trading.charts.indicators.alligator.AlligatorIndicator
import com.solritra.broker.modules.trading.charts.indicators.bollinger.BollingerBandsIndicator
import com.solritra.broker.modules.trading.charts.indicators.movingaverage.MovingAverageIndicator
import com.solritra.broker.modules.trading.charts.indicators.parabolic.ParabolicIndicator
import com.solritra.broker.trading.AssetManager
import com.solritra.tournaments.R
import androidx.core.util.Pair
import java.security.InvalidParameterException
import javax.inject.Inject

class IndicatorsManager(
    private val context: Context,
    private val chartsFragmentPresenter: ChartsFragmentPresenterBase<*>,
    private val quotesDataManager: CandleCache
) {

    companion object {
        /**
         * Insertion order is kept, so getAvailableIndicators lists moving average, alligator,
         * Bollinger bands, then parabolic SAR. Each pair joins a class with the string resource id
         * of its name.
         */
        private val INDICATOR_TYPES = object : LinkedHashSet<Pair<Class<out ChartIndicator>, Int>>() {
            init {
                add(Pair(MovingAverageIndicator::class.java, R.string.moving_average))
                add(
                    Pair(
                        AlligatorIndicator::class.java,
                        R.string.alligator
                    )
                )
                add(
                    Pair(
                        BollingerBandsIndicator::class.java,
                        R.string.bollinger_bands
                    )
                )
                add(
                    Pair(
                        ParabolicIndicator::class.java,
                        R.string.parabolic_sar
                    )
                )
            }
        }
    }

    @Inject
    lateinit var tabManager: AssetManager
    @Inject
    lateinit var tradingAnalytics: TradingAnalytics

    /**
     * Keyed by indicator class. The same key selects the constructor in getOrCreateIndicator.
     */
    private val indicatorsByClass = HashMap<Class<out ChartIndicator>, ChartIndicator>()
    /**
     * Null until setTimeFrame runs. While it is null, onCandles forwards nothing and
     * enableIndicator loads no cached candles.
     */
    private var timeFrame: TimeFrame? = null

    private val quotesListener = object : CandleCache.CandlesListener {
        override fun onCandles(ric: String, timeFrame: TimeFrame, ohlcQuoteList: List<QuoteCandle>) {
            if (this@IndicatorsManager.timeFrame == timeFrame) {
                indicatorsByClass.asSequence().filter { it.value.getRicCode() == ric }.map { it.value }.forEach {
                    // With more than one candle, each matching indicator appends the cache's whole
                    // list for that ric and time frame, not the received list. A single candle or
                    // an empty list instead replaces the indicator's quotes through setQuotes.
                    if (ohlcQuoteList.size > 1) {
                        it.appendQuotes(quotesDataManager.getCandles(ric, timeFrame))
                    } else {
                        it.setQuotes(ohlcQuoteList)
                    }
                }
            }
        }
    }

    init {
        // Must run first, since tabManager is read on the next line and would otherwise throw
        // UninitializedPropertyAccessException.
        MainApplication.getAppInstance().subcomponent.inject(this)
        // With no asset at index 0, no listener is registered until subscribe is called.
        tabManager.getSelectedAsset(0)?.let {
            subscribe(it.ric)
        }
    }


    fun getAvailableIndicators(): Set<Pair<Class<out ChartIndicator>, Int>> {
        return INDICATOR_TYPES
    }

    fun removeIndicator(indicatorClass: Class<out ChartIndicator>) {
        // A class with no instance makes this a no-op. When the key equals the runtime class, the
        // second removal inside removeIndicatorInstance finds nothing left.
        val indicator = indicatorsByClass.remove(indicatorClass)
        indicator?.setEnabled(false)
        indicator?.run {
            removeIndicatorInstance(this)
        }
    }

    private fun removeIndicatorInstance(indicator: ChartIndicator) {
        chartsFragmentPresenter.removeIndicatorSeries(indicator.getRenderableSeries())
        indicatorsByClass.remove(indicator.javaClass)
        reportEnabledIndicators()
    }

    fun setTimeFrame(timeFrame: TimeFrame) {
        // Pushed to existing indicators only. Indicators created later take their time frame from
        // the presenter.
        this.timeFrame = timeFrame
        for (indicator in indicatorsByClass) {
            indicator.value.setTimeFrame(timeFrame)
        }
    }

    fun enableIndicator(indicatorClass: Class<out ChartIndicator>) {
        val indicator = getOrCreateIndicator(indicatorClass)
        indicator.setEnabled(true)
        val accountAsset = tabManager.getSelectedAsset(0)
        // Cached candles load at once only if the indicator's ric matches the asset at index 0, a
        // time frame is set and tabManager reports no running timer. Otherwise the indicator waits
        // for listener updates.
        if (accountAsset != null && accountAsset.ric == indicator.getRicCode() && timeFrame != null) {
            val running = tabManager.isTimerRunning()
            if (!running) {
                indicator.appendQuotes(quotesDataManager.getCandles(accountAsset.ric, timeFrame!!))
            }
        }
        chartsFragmentPresenter.addIndicatorSeries(indicator.getRenderableSeries())
        reportEnabledIndicators()
        tradingAnalytics.trackIndicatorEnabled(indicator.getIndicatorName())
    }

    fun subscribe(ric: String) {
        quotesDataManager.addCandlesListener(ric, quotesListener)
    }

    fun unsubscribe(ric: String) {
        quotesDataManager.removeCandlesListener(ric, quotesListener)
    }

    fun getEnabledIndicators(): Set<Class<out ChartIndicator>> {
        return indicatorsByClass.filterValues { it.isEnabled() }.keys
    }

    fun getOrCreateIndicator(indicatorClass: Class<out ChartIndicator>): ChartIndicator {
        // Throws when no asset is at index 0, even if the class already has an instance.
        val accountAsset = tabManager.getSelectedAsset(0) ?: throw InvalidParameterException("asset is null")
        if (!indicatorsByClass.containsKey(indicatorClass)) {
            // Each branch gets a fixed palette index from 0 to 3, and any other class throws. Ric
            // and time frame are captured at creation, so an existing instance keeps its original
            // ric.
            val newIndicator = when (indicatorClass) {
                MovingAverageIndicator::class.java -> MovingAverageIndicator(
                    this,
                    instanceId = 0,
                    preferenceGroup = "ma",
                    color = ChartIndicator.getColor(context, 0),
                    quotesDataManager = quotesDataManager,
                    ric = accountAsset.ric,
                    timeFrame = chartsFragmentPresenter.timeFrame,
                    ohlcCalculationPrice = MovingAverageIndicator.PriceType.CLOSE,
                    defaultPeriod = 10,
                    defaultOffset = 0,
                    showOffsetSettings = false
                )
                AlligatorIndicator::class.java -> AlligatorIndicator(
                    this,
                    instanceIndex = 1,
                    context = context,
                    quotesDataManager = quotesDataManager,
                    ric = accountAsset.ric,
                    timeFrame = chartsFragmentPresenter.timeFrame
                )
                BollingerBandsIndicator::class.java -> BollingerBandsIndicator(
                    this,
                    colorIndex = 2,
                    context = context,
                    quotesDataManager = quotesDataManager,
                    ric = accountAsset.ric,
                    timeFrame = chartsFragmentPresenter.timeFrame,
                    preferenceGroup = "bb"
                )
                ParabolicIndicator::class.java -> ParabolicIndicator(
                    this,
                    index = 3,
                    preferenceGroup = "parabolic",
                    context = context,
                    quotesDataManager = quotesDataManager,
                    ric = accountAsset.ric,
                    timeFrame = chartsFragmentPresenter.timeFrame
                )
                else -> throw InvalidParameterException("Unknown indicator class: $indicatorClass")
            }
            indicatorsByClass[indicatorClass] = newIndicator
        }
        return indicatorsByClass[indicatorClass]!!
    }

    fun restoreIndicators() {
        // Clearing first means every enabled indicator is recreated for the current asset.
        reset()
        val indicatorsPreferences = MainApplication.getApplication().getSharedPreferences(
            "indicators", Context.MODE_PRIVATE
        )
        val allDefaultValues = indicatorsPreferences.all
        if (allDefaultValues != null) {
            for ((key, value) in allDefaultValues) {
                when {
                    // The first branch whose prefix matches and whose value is true enables that
                    // class. A non-Boolean value under a matching prefix throws
                    // ClassCastException.
                    key.startsWith("alligator") && value as Boolean ->
                        enableIndicator(AlligatorIndicator::class.java)
                    key.startsWith("ma") && value as Boolean -> enableIndicator(MovingAverageIndicator::class.java)
                    key.startsWith("bb") && value as Boolean -> enableIndicator(BollingerBandsIndicator::class.java)
                    key.startsWith("parabolic_sar") && value as Boolean -> enableIndicator(ParabolicIndicator::class.java)
                }
            }
        }
    }

    fun reset() {
        for (indicatorEntry in indicatorsByClass) {
            val indicator = indicatorEntry.value
            // Series leave the presenter before their list is cleared. A list that rejects clear
            // with UnsupportedOperationException is left unchanged.
            chartsFragmentPresenter.removeIndicatorSeries(indicator.getRenderableSeries())
            try {
                indicator.getRenderableSeries().clear()
            } catch (ignore: UnsupportedOperationException) {
                // ignore
            }
        }
        indicatorsByClass.clear()
        reportEnabledIndicators()
    }

    private fun reportEnabledIndicators() {
        // Iteration follows HashMap order, not INDICATOR_TYPES order, so the reported names have
        // no fixed order.
        val enabledIndicators = indicatorsByClass
            .asSequence()
            .filter {
                it.component2().isEnabled()
            }
            .map {
                it.component2().getIndicatorName()
            }
            .toList()
            .toTypedArray()
        tradingAnalytics.trackLastIndicators(enabledIndicators)
    }
}
