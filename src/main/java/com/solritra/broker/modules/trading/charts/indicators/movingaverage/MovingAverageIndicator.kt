/*
 * Draws a moving-average line for one instrument and time frame as a chart line series. Changing
 * the period, offset or time frame calls refreshSeries, which reloads all cached candles through
 * appendQuotes; that resets the series and a RateWindow sized by the period, then feeds every
 * candle through appendOhlc. Live candles come in through setQuotes and applyOhlc, which append a
 * new point or overwrite the last one. Each plotted value is the window's average, shifted right
 * by offset bars. Period, offset and color are read from shared preferences keyed by
 * preferenceGroup and instanceId when the object is built, and MovingAverageSettings writes them
 * back.
 */
package com.solritra.broker.modules.trading.charts.indicators.movingaverage

import android.content.Context

import com.solritra.broker.MainApplication
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.QuoteCandle
import com.solritra.broker.candles.QuoteData
import com.solritra.broker.data.types.TimeFrame
import com.solritra.broker.modules.trading.charts.history.RateWindow
import com.solritra.broker.modules.trading.charts.indicators.ChartIndicator
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsManager
import com.solritra.broker.modules.trading.charts.series.TrimmedLineSeries
import com.ixvevio.charting.model.dataSeries.XyDataSeries
import com.ixvevio.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase
import com.ixvevio.drawing.common.SolidPenStyle

import java.util.Date
import java.util.LinkedList

class MovingAverageIndicator(
    private val indicatorsManager: IndicatorsManager,
    /** Id for shared preferences to identify each moving average indicator  */
    private val instanceId: Int, private val preferenceGroup: String, color: Int,
    private val quotesDataManager: CandleCache, ric: String, timeFrame: TimeFrame,
    private val ohlcCalculationPrice: PriceType, defaultPeriod: Int, defaultOffset: Int,
    showOffsetSettings: Boolean) : ChartIndicator(ric) {

    enum class PriceType {
        CLOSE,
        MEDIAN
    }

    /**
     * The color-picker flag lives in the companion, so one flag is shared by every instance;
     * settings views check it so that only one color dialog opens at a time.
     */
    companion object Shared {
        private var colorPickerShowing = false
        fun isColorPickerShowing(): Boolean { return colorPickerShowing }
        fun setColorPickerShowing(showing: Boolean) { colorPickerShowing = showing }

        /**
         * Moves a timestamp forward by whole bars; offset * timeFrame is an Int times a Long, so
         * the product is a Long. For example, date 1,000,000, offset 3 and timeFrame 60,000 give
         * 1,180,000.
         */
        fun offsetDate(date: Long, offset: Int, timeFrame: Long): Date {
            return Date(date + offset * timeFrame)
        }
    }

    /**
     * Holds the plotted average points; appendOhlc compares against its xMax so that x values only
     * ever increase.
     */
    private val dataSeries = XyDataSeries<Date, Double>(Date::class.java, Double::class.javaObjectType)

    private val lineSeries: FastLineRenderableSeries

    /** Period of moving average */
    private var period = 0

    private val renderableSeries: LinkedList<XyRenderableSeriesBase>
    private var visible = false
    private var timeFrame: TimeFrame? = null
    /**
     * Rolling window of recent prices; it is null until appendQuotes sees non-empty data, and
     * setQuotes does nothing while it is null.
     */
    private var currentPeriod: RateWindow? = null
    /** Shift moving average right for some bars  */
    private var offset: Int = 0
    private val settings: MovingAverageSettings

    init {
        // Per-instance store; the name joins the group and the id, which is the same name
        // MovingAverageSettings writes to.
        val preferences = MainApplication.getApplication().getSharedPreferences(preferenceGroup + "_" + instanceId, Context.MODE_PRIVATE)

        lineSeries = TrimmedLineSeries()
        lineSeries.setDataSeries(dataSeries)

        // timeFrame is still null here, so these setters only store values; the first data load
        // happens in setTimeFrame at the end of this block.
        setPeriod(preferences.getInt("period", defaultPeriod))
        setOffset(preferences.getInt("offset", defaultOffset))
        setColor(preferences.getInt("color", color))
        renderableSeries = LinkedList()
        renderableSeries.add(lineSeries)
        val preferenceShowOffsetSettings = preferences.getBoolean("with_offset", showOffsetSettings)
        settings = MovingAverageSettings(this, preferenceShowOffsetSettings)
        setTimeFrame(timeFrame)
    }

    private fun refreshSeries() {
        val tf = timeFrame
        if (tf != null) {
            appendQuotes(quotesDataManager.getCandles(ricCode, tf))
        }
    }

    /**
     * Records the state under the shared "indicators" store as "ma", and only when the value
     * actually changes.
     */
    override fun setEnabled(enabled: Boolean) {
        if (visible != enabled) {
            visible = enabled
            val preferences = MainApplication.getApplication().getSharedPreferences("indicators", Context.MODE_PRIVATE)
            preferences.edit().putBoolean("ma", enabled).apply()
        }
    }

    /**
     * Any change to the period rebuilds the whole series, because the window size is fixed when
     * appendQuotes creates it.
     */
    fun setPeriod(period: Int) {
        if (this.period != period) {
            this.period = period
            refreshSeries()
        }
    }

    override fun getRenderableSeries(): LinkedList<XyRenderableSeriesBase> {
        return renderableSeries
    }

    override fun isEnabled(): Boolean {
        return visible
    }

    /**
     * Nulling the window forces appendQuotes to create a new one before appendOhlc can run.
     */
    fun clearData() {
        dataSeries.clear()
        currentPeriod = null
    }

    val color: Int
        get() = lineSeries.strokeStyle.color

    fun getCurrentPeriod(): RateWindow? {
        return currentPeriod
    }

    fun getInstanceId(): Int {
        return instanceId
    }

    fun getIndicatorsManager(): IndicatorsManager {
        return indicatorsManager
    }

    fun getOffset(): Int {
        return offset
    }

    fun getPeriod(): Int {
        return this.period
    }

    fun getPreferenceGroup(): String {
        return preferenceGroup
    }

    fun setOffset(offset: Int) {
        if (this.offset != offset) {
            this.offset = offset
            refreshSeries()
        }
    }

    private fun selectPrice(ohlc: QuoteCandle): Double {
        // MEDIAN takes the midpoint of the bar's range, so high 1.2 and low 1.0 give 1.1; every
        // other type uses the close.
        return if (PriceType.MEDIAN == ohlcCalculationPrice) (ohlc.high + ohlc.low) / 2 else ohlc.close
    }

    override fun getSettings(): IndicatorsSettingsDialogFragment.IndicatorSettingsCallback {
        return settings
    }

    /**
     * An empty or null list leaves the series cleared and the window null.
     */
    override fun appendQuotes(data: List<QuoteCandle>?) {
        clearData()
        if (data == null || data.isEmpty()) {
            return
        }
        currentPeriod = RateWindow(this.period)
        for (quoteOhlc in data) {
            appendOhlc(quoteOhlc)
        }
    }

    var currentQuotesPeriod: RateWindow?
        get() = currentPeriod
        set(value) { currentPeriod = value }

    fun setCurrentPeriod(currentPeriod: RateWindow?) {
        this.currentPeriod = currentPeriod
    }

    fun setColor(color: Int) {
        lineSeries.setStrokeStyle(SolidPenStyle(color, true, 1f, null))
        lineSeries.invalidateElement()
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
        refreshSeries()
    }

    private fun shiftQuote(quoteData: QuoteData): QuoteData {
        // Keeps the average's rate but moves its time offset bars ahead, using the current time
        // frame's length in milliseconds.
        val averageQuote = QuoteData(offsetDate(quoteData.createdAt.time, this.offset, timeFrame!!.toMillis().toLong()))
        averageQuote.rate = quoteData.rate
        return averageQuote
    }

    fun appendOhlc(ohlc: QuoteCandle) {
        // A candle that is not newer than the window's last point is left out of the window, but
        // the plot step below still runs.
        var quoteData = currentPeriod!!.getLast()
        // add new quote candle if it's greater than current
        if (quoteData == null || ohlc.createdAt.time > quoteData.createdAt.time) {
            quoteData = QuoteData(ohlc.createdAt)
            quoteData.rate = selectPrice(ohlc)
            currentPeriod!!.addRolling(quoteData)
        }
        // plot quote candle if current period contains entire moving
        if (currentPeriod!!.isFull()) {
            // skip quotes not newer than the last plotted point
            val currentSeriesMax = dataSeries.xMax as Date
            val lastAverageQuote = currentPeriod!!.lastWithAverage()
            val averageQuote = shiftQuote(lastAverageQuote)
            if (currentSeriesMax.time < averageQuote.createdAt.time) {
                dataSeries.append(averageQuote.createdAt, averageQuote.rate)
            }
        }
    }

    /**
     * Method used to apply last candle data to indicator.
     */
    override fun setQuotes(ohlcs: List<QuoteCandle>) {
        // collect currentPeriod data to emulate candle appending
        if (currentPeriod != null) {
            // Every candle in the list is compared with this same last point, read once before the
            // loop.
            var quoteData = currentPeriod!!.getLast()
            if (quoteData != null) {
                for (ohlc in ohlcs) {
                    applyOhlc(ohlc, quoteData)
                }
            }
        }
    }

    /**
     * Helper method to apply last candle data to indicator
     */
    fun applyOhlc(ohlc: QuoteCandle, lastQuoteData: QuoteData) {
        val quoteData = QuoteData(ohlc.createdAt)
        quoteData.rate = selectPrice(ohlc)
        // A newer candle rolls the window forward and adds a point; a candle with the same
        // timestamp replaces the window's last value and rewrites the last plotted point; an older
        // candle is ignored.
        if (quoteData.createdAt.time > lastQuoteData.createdAt.time) {
            // apply to new data point
            currentPeriod!!.addRolling(quoteData)
            // plot quote candle if current period contains entire moving
            if (currentPeriod!!.isFull()) {
                val lastAverageQuote = currentPeriod!!.lastWithAverage()
                val averageQuote = shiftQuote(lastAverageQuote)
                // update series
                dataSeries.append(averageQuote.createdAt, averageQuote.rate)
            }
        } else if (quoteData.createdAt.time == lastQuoteData.createdAt.time) {
            // apply to last value in period
            currentPeriod!!.replaceLast(quoteData)
            // plot quote candle if current period contains entire moving
            if (currentPeriod!!.isFull()) {
                val lastAverageQuote = currentPeriod!!.lastWithAverage()
                val averageQuote = shiftQuote(lastAverageQuote)
                // update series
                dataSeries.updateXyAt(dataSeries.count - 1, averageQuote.createdAt, averageQuote.rate)
            }
        }
    }

    override fun onViewportChanged(cutOff: Double, availWidth: Double, invalidate: Boolean) {
        (lineSeries as TrimmedLineSeries).setCutoff(cutOff, invalidate)
        lineSeries.invalidateElement()
    }

    override fun getIndicatorName(): String {
        return "moving_average"
    }
}
