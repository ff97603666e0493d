/*
 * Combines three moving-average lines into one chart indicator and forwards every data, time-frame
 * and viewport call to each of them in turn. The three MovingAverageIndicator instances share the
 * same manager, instance index, candle cache, instrument and time frame, and all use the median
 * price type. They differ only in name, color slot and their two numeric arguments. Their first
 * renderable series are collected once at construction, so the chart draws them as this
 * indicator's series. The enabled flag is kept here and saved to shared preferences, and the
 * settings callback holds a reference back to this object.
 */
package com.solritra.broker.modules.trading.charts.indicators.alligator

import android.content.Context
import com.solritra.broker.MainApplication
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.QuoteCandle
import com.solritra.broker.data.types.TimeFrame
import com.solritra.broker.modules.trading.charts.indicators.ChartIndicator
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsManager
import com.solritra.broker.modules.trading.charts.indicators.movingaverage.MovingAverageIndicator
import com.solritra.broker.modules.trading.charts.indicators.movingaverage.MovingAverageIndicator.PriceType
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase
import java.util.LinkedList

/**
 * Indicator is simple set of 3 MovingAverage with colors and parameters configured
 */
class AlligatorIndicator(
        private val indicatorsManager: IndicatorsManager,
        context: Context, instanceIndex: Int,
        quotesDataManager: CandleCache, ric: String, timeFrame: TimeFrame
) : ChartIndicator(ric){


    /**
     * Starts false on every new instance, and setEnabled is its only writer.
     */
    private var enabled: Boolean = false
    /**
     * Assigned in init rather than at declaration, in jaw, teeth, lips order, which is the order
     * every forwarding method below visits the lines.
     */
    private val lines: List<MovingAverageIndicator>
    /**
     * Holds exactly three series, one per line, filled in init; callers receive this same list
     * object each time.
     */
    private val renderableSeries = LinkedList<XyRenderableSeriesBase>()

    /**
     * Color slot 0 with arguments 13 and 8; teeth and lips below use slots 1 and 2 with 8, 5 and
     * 5, 3.
     */
    private val jawIndicator: MovingAverageIndicator = MovingAverageIndicator(indicatorsManager, instanceIndex, "alligator_jaw", ChartIndicator.colorsFor(context, 0),
            quotesDataManager, ric, timeFrame, PriceType.MEDIAN, 13, 8, true)

    private val teethIndicator: MovingAverageIndicator = MovingAverageIndicator(indicatorsManager, instanceIndex, "alligator_teeth", ChartIndicator.colorsFor(context, 1),
            quotesDataManager, ric, timeFrame, PriceType.MEDIAN, 8, 5, true)

    private val lipsIndicator: MovingAverageIndicator = MovingAverageIndicator(indicatorsManager, instanceIndex, "alligator_lips", ChartIndicator.colorsFor(context, 2),
            quotesDataManager, ric, timeFrame, PriceType.MEDIAN, 5, 3, true)

    /**
     * Must stay below the three line properties, because Kotlin runs initializers in declaration
     * order; moved above them, this block would read properties not yet assigned. Only index 0 of
     * each line's series list is taken.
     */
    init {
        renderableSeries.add(jawIndicator.getRenderableSeries()[0])
        renderableSeries.add(teethIndicator.getRenderableSeries()[0])
        renderableSeries.add(lipsIndicator.getRenderableSeries()[0])

        lines = listOf(jawIndicator, teethIndicator, lipsIndicator)
    }

    /**
     * Declared after init, so it is created only once the lines exist.
     */
    private val settingsCallback: IndicatorsSettingsDialogFragment.IndicatorSettingsCallback = MovingAverageSettings(this)

    override fun getSettings(): IndicatorsSettingsDialogFragment.IndicatorSettingsCallback
            = settingsCallback

    /**
     * Writes the preference only when the value actually changes, so repeated calls with the same
     * value do nothing. apply() saves asynchronously, and the three lines are not notified.
     */
    override fun setEnabled(enabled: Boolean) {
        if (this.enabled != enabled){
            this.enabled = enabled
            MainApplication.getApplication().getSharedPreferences(PREFS_INDICATORS, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(PREF_ALLIGATOR_ENABLED, enabled)
                    .apply()
        }
    }

    /**
     * A null list is passed on unchanged to each line.
     */
    override fun appendQuotes(ohlcs: List<QuoteCandle>?) {
        lines.forEach {
            it.appendQuotes(ohlcs)
        }
    }

    override fun getRenderableSeries(): LinkedList<XyRenderableSeriesBase> = renderableSeries
    override fun isEnabled(): Boolean = enabled
    override fun getIndicatorName(): String = NAME

    fun getIndicatorsManager() = indicatorsManager

    fun getJawIndicator(): MovingAverageIndicator {
        return jawIndicator
    }

    fun getLipsIndicator(): MovingAverageIndicator {
        return lipsIndicator
    }

    fun getTeethIndicator(): MovingAverageIndicator {
        return teethIndicator
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        lines.forEach {
            it.setTimeFrame(timeFrame)
        }
    }

    override fun setQuotes(ohlcs: List<QuoteCandle>) {
        lines.forEach {
            it.setQuotes(ohlcs)
        }
    }

    override fun onViewportChanged(min: Double, max: Double, requestLoad: Boolean) {
        lines.forEach { it.onViewportChanged(min, max, requestLoad) }
    }

    companion object {
        private const val PREFS_INDICATORS = "indicators"
        private const val PREF_ALLIGATOR_ENABLED = "alligator"
        const val NAME = "alligator"
    }
}
