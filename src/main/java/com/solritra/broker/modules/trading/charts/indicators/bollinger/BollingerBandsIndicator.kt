/*
 * Draws Bollinger Bands on a chart: a median-price moving average, delegated to a
 * MovingAverageIndicator, plus upper and lower lines set off from it by deviation times an RMS
 * deviation. Settings are read from shared preferences keyed by preferenceGroup and colorIndex
 * when the object is built, and the constructor ends by loading cached candles for the time frame.
 * appendQuotes rebuilds every series from a whole candle list, while setQuotes takes live candles
 * that either extend the bands or revise their last point. The middle line's rate window and
 * stdDevCalculator hold the state both paths share, so setQuotes does nothing until appendQuotes
 * has filled them.
 */
package com.solritra.broker.modules.trading.charts.indicators.bollinger

import android.content.Context
import com.solritra.broker.MainApplication
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.QuoteCandle
import com.solritra.broker.candles.QuoteData
import com.solritra.broker.data.types.TimeFrame
import com.solritra.broker.modules.trading.charts.history.IndicatorPoint
import com.solritra.broker.modules.trading.charts.history.IndicatorSeries
import com.solritra.broker.modules.trading.charts.history.RateWindow
import com.solritra.broker.modules.trading.charts.indicators.ChartIndicator
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsManager
import com.solritra.broker.modules.trading.charts.indicators.movingaverage.MovingAverageIndicator
import com.solritra.broker.modules.trading.charts.series.TrimmedLineSeries
import com.ixvevio.charting.model.dataSeries.XyDataSeries
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase
import com.ixvevio.drawing.common.SolidPenStyle
import java.util.Date
import java.util.LinkedList

/**
 * Bollinger Bands: a moving average as the middle line, with the upper and lower bands
 * [deviation] standard deviations above and below it.
 */
class BollingerBandsIndicator(
        val indicatorsManager: IndicatorsManager,
        context: Context,
        val colorIndex: Int,
        val preferenceGroup: String,
        private val quotesDataManager: CandleCache,
        ric: String,
        timeFrame: TimeFrame
) : ChartIndicator(ric) {
    /**
     * Set only in setTimeFrame, which the init block calls last, after every series exists.
     */
    private lateinit var timeFrame: TimeFrame
    /**
     * Multiplier applied to the RMS deviation. Init loads it from the "mDeviation" preference, and
     * the settings picker offers 1 to 20.
     */
    var deviation: Int = 2
        private set
    private val lowerBandData: XyDataSeries<Date, Double>
    private val upperBandData: XyDataSeries<Date, Double>
    /**
     * Window length for both the moving average and stdDevCalculator. The setter forwards to
     * middleLineIndicator, so it must not run before that field is assigned. The initializer 10
     * sets the backing field directly, without calling the setter.
     */
    var period = 10
        get() = field
        set(value) {
            field = value
            middleLineIndicator.setPeriod(field)
        }
    private val upperBandRenderableSeries: TrimmedLineSeries
    private val lowerBandRenderableSeries: TrimmedLineSeries
    /**
     * Fixed to MEDIAN, so both the middle line and getAppliedPrice use (high + low) / 2.
     */
    private val priceType = MovingAverageIndicator.PriceType.MEDIAN
    /**
     * Zero, so addTimeFrames leaves every band timestamp equal to its moving-average timestamp.
     */
    private val shift = 0
    private val middleLineIndicator: MovingAverageIndicator
    private val allRenderableSeries: LinkedList<XyRenderableSeriesBase>
    private val settingsHandler: BollingerSettings
    /**
     * Rolling series of moving-average points whose RMS deviation sizes the bands. It is null
     * until appendQuotes gets a non-empty list, and reset sets it back to null.
     */
    private var stdDevCalculator: IndicatorSeries? = null

    override fun isEnabled(): Boolean = turnedOn
    override fun setEnabled(on: Boolean) { turnedOn = on }

    /**
     * Persisted under key "bb" in the "indicators" preferences; the write happens only when the
     * value actually changes.
     */
    private var turnedOn: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                MainApplication
                        .getApplication()
                        .getSharedPreferences("indicators", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("bb", field)
                        .apply()
            }
        }

    override fun getSettings(): IndicatorsSettingsDialogFragment.IndicatorSettingsCallback {
        return settingsHandler
    }

    override fun getRenderableSeries(): LinkedList<XyRenderableSeriesBase> {
        return allRenderableSeries
    }

    /**
     * Empties all three lines and drops stdDevCalculator, so setQuotes returns early until
     * appendQuotes rebuilds the state.
     */
    private fun reset() {
        middleLineIndicator.clearData()
        lowerBandData.clear()
        upperBandData.clear()
        stdDevCalculator = null
    }

    private fun loadQuotes() {
        val quotes = quotesDataManager.getCandles(ricCode, timeFrame)
        appendQuotes(quotes)
    }

    override fun getIndicatorName(): String = "bollinger_bands"

    var middleColor: Int
        get() = middleLineIndicator.color
        set(value) {
            middleLineIndicator.setColor(value)
        }
    var lowerColor: Int
        set(value) {
            lowerBandRenderableSeries.strokeStyle = SolidPenStyle(value, true, 2f, null)
        }
        get() {
            return lowerBandRenderableSeries.strokeStyle.color
        }
    var upperColor: Int
        set(value) {
            upperBandRenderableSeries.strokeStyle = SolidPenStyle(value, true, 2f, null)
        }
        get() {
            return upperBandRenderableSeries.strokeStyle.color
        }

    init {
        // The same preferences file, and the same keys, that BollingerSettings.setIndicatorEnabled
        // writes.
        val preferences = MainApplication.getApplication().getSharedPreferences(preferenceGroup + "_" + colorIndex, Context.MODE_PRIVATE)
        lowerBandData = XyDataSeries(Date::class.java, Double::class.javaObjectType)
        upperBandData = XyDataSeries(Date::class.java, Double::class.javaObjectType)
        upperBandRenderableSeries = TrimmedLineSeries()
        upperBandRenderableSeries.setDataSeries(upperBandData)
        lowerBandRenderableSeries = TrimmedLineSeries()
        lowerBandRenderableSeries.setDataSeries(lowerBandData)
        // The middle line must exist before the period and middleColor setters below run, because
        // both forward to it.
        middleLineIndicator = MovingAverageIndicator(indicatorsManager, colorIndex, "bb", ChartIndicator.getDefaultColor(context, colorIndex), quotesDataManager, ric, timeFrame, priceType, period, shift, true)
        period = preferences.getInt("period", period)
        deviation = preferences.getInt("mDeviation", deviation)
        // By default the middle line takes the next palette colour, and both bands share the
        // colour at colorIndex.
        middleColor = preferences.getInt("middle.color", getDefaultColor(context, colorIndex + 1))
        lowerColor = preferences.getInt("lower.color", getDefaultColor(context, colorIndex))
        upperColor = preferences.getInt("upper.color", getDefaultColor(context, colorIndex))

        allRenderableSeries = LinkedList()
        allRenderableSeries.add(middleLineIndicator.getRenderableSeries()[0])
        allRenderableSeries.add(upperBandRenderableSeries)
        allRenderableSeries.add(lowerBandRenderableSeries)
        settingsHandler = BollingerSettings(this)
        // Loads cached candles and computes the bands. It comes last because it uses every series
        // built above.
        setTimeFrame(timeFrame)
    }

    /**
     * Full rebuild: reset, then a fresh RateWindow and stdDevCalculator of length period, then
     * each candle is fed to the moving average in order. A band point needs the rate window to be
     * full and then stdDevCalculator to be full as well, so the earliest candles of a list produce
     * no band.
     */
    override fun appendQuotes(quotes: List<QuoteCandle>?) {
        reset()
        if (quotes == null || quotes.isEmpty()) return
        var lastMovingAverageTime = 0L
        middleLineIndicator.currentQuotesPeriod = RateWindow(period)
        stdDevCalculator = IndicatorSeries(period)
        quotes.forEach {
            middleLineIndicator.appendOhlc(it)
            val ma = middleLineIndicator.currentQuotesPeriod!!.resultQuote
            val date = addTimeFrames(ma.createdAt.time, shift, timeFrame.toMillis().toLong())
            val movingAverage = QuoteData(date)
            movingAverage.rate = ma.rate
            val currentPeriod = middleLineIndicator.currentQuotesPeriod!!
            if (currentPeriod.isFull()) {
                // lastMovingAverageTime is passed through appendPoint so that repeated
                // moving-average times add only one band point.
                lastMovingAverageTime = appendPoint(movingAverage, lastMovingAverageTime)
            }
        }
    }

    override fun onViewportChanged(min: Double, max: Double, animate: Boolean) {
        middleLineIndicator.onViewportChanged(min, max, animate)
        upperBandRenderableSeries.setCutoff(min, animate)
        lowerBandRenderableSeries.setCutoff(min, animate)
        upperBandRenderableSeries.invalidateElement()
        lowerBandRenderableSeries.invalidateElement()
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
        middleLineIndicator.setTimeFrame(timeFrame)
        loadQuotes()
    }

    /**
     * Live update path. It needs the rate window's last entry and the last stdDevCalculator point,
     * and it returns quietly when either is missing, for example before any non-empty
     * appendQuotes. Each candle is applied to the moving average and then passed on with its time
     * and median price, so addOrUpdatePoint can choose between adding a new point and revising the
     * last one.
     */
    override fun setQuotes(ohlcs: List<QuoteCandle>) {
        val currentPeriod = middleLineIndicator.currentQuotesPeriod
        val last = currentPeriod?.last
        val currentPoint = stdDevCalculator?.last()
        if (currentPoint == null || last == null) return
        ohlcs.forEach {
            middleLineIndicator.applyOhlc(it, last)
            val ma = currentPeriod!!.resultQuote
            val date = addTimeFrames(ma.createdAt.time, shift, timeFrame.toMillis().toLong())
            val movingAverage = QuoteData(date)
            movingAverage.rate = ma.rate
            if (currentPeriod.isFull()) {
                addOrUpdatePoint(currentPoint, QuoteData(it.createdAt.time, getAppliedPrice(it)), movingAverage)
            }
        }
    }

    /**
     * Compares the candle time with currentPoint. A later time appends a new moving-average point
     * and, once stdDevCalculator is full, new band values. An equal time replaces the last point
     * and rewrites the last band entries in place. An earlier time changes nothing.
     */
    private fun addOrUpdatePoint(currentPoint: IndicatorPoint, quote: QuoteData, newMovingAverage: QuoteData) {
        if (currentPoint.createdAt.time < quote.createdAt.time) {
            stdDevCalculator?.add(IndicatorPoint(newMovingAverage.createdAt, newMovingAverage.rate))
            stdDevCalculator!!.let {
                if (it.isFull()) {
                    // Worked example: a moving average of 1.2000, deviation 2 and RMS deviation
                    // 0.0015 give a lower band of 1.1970 and an upper band of 1.2030.
                    lowerBandData.append(newMovingAverage.createdAt, newMovingAverage.rate - deviation * it.rmsDeviation(middleLineIndicator.currentQuotesPeriod!!.quotes))
                    upperBandData.append(newMovingAverage.createdAt, newMovingAverage.rate + deviation * it.rmsDeviation(middleLineIndicator.currentQuotesPeriod!!.quotes))
                }
            }
        } else if (currentPoint.createdAt.time == quote.createdAt.time) {
            stdDevCalculator?.replaceLast(IndicatorPoint(newMovingAverage.createdAt, newMovingAverage.rate))
            stdDevCalculator!!.let {
                if (it.isFull()) {
                    lowerBandData.updateXyAt(lowerBandData.count - 1, newMovingAverage.createdAt, newMovingAverage.rate - deviation * it.rmsDeviation(middleLineIndicator.currentQuotesPeriod!!.quotes))
                    upperBandData.updateXyAt(upperBandData.count - 1, newMovingAverage.createdAt, newMovingAverage.rate + deviation * it.rmsDeviation(middleLineIndicator.currentQuotesPeriod!!.quotes))
                }
            }
        }
    }

    /**
     * Adds the moving-average point to stdDevCalculator on every call. Band values are appended
     * only when it is full and the time is strictly after lastMovingAverageTime. Returns the time
     * of the appended point, or the input unchanged.
     */
    private fun appendPoint(movingAverage: QuoteData, lastMovingAverageTime: Long): Long {
        var lastTime = lastMovingAverageTime
        val stdDevCalculator = stdDevCalculator!!
        stdDevCalculator.add(IndicatorPoint(movingAverage.createdAt, movingAverage.rate))
        if (stdDevCalculator.isFull()) {
            if (lastTime < movingAverage.createdAt.time) {
                lowerBandData.append(movingAverage.createdAt, movingAverage.rate - deviation * stdDevCalculator.rmsDeviation(middleLineIndicator.currentQuotesPeriod!!.quotes))
                upperBandData.append(movingAverage.createdAt, movingAverage.rate + deviation * stdDevCalculator.rmsDeviation(middleLineIndicator.currentQuotesPeriod!!.quotes))
                lastTime = movingAverage.createdAt.time
            }
        }
        return lastTime
    }

    /**
     * For example, a high of 1.2050 and a low of 1.1950 give 1.2000. The when has no else branch,
     * so PriceType has only these two values.
     */
    private fun getAppliedPrice(candle: QuoteCandle): Double = when (priceType) {
        MovingAverageIndicator.PriceType.CLOSE -> candle.close
        MovingAverageIndicator.PriceType.MEDIAN -> (candle.high + candle.low) / 2
    }

    companion object {
        /**
         * Moves a timestamp by a count of time frames; the Int count is widened to Long for the
         * multiply. For example, a count of 2 at 60000 ms gives date + 120000 ms.
         */
        fun addTimeFrames(date: Long, timeFrameCount: Int, timeFrameMillis: Long): Date = Date(date + (timeFrameCount * timeFrameMillis))
    }
}
