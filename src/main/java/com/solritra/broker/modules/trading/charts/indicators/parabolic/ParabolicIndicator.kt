/*
 * Computes a parabolic stop-and-reverse line from quote candles and shows it as a single
 * point-marker series on the chart. Candles come in through appendQuotes, which rebuilds
 * everything, or setQuotes, which extends the current result. Both hand each new candle to
 * processCandle, which seeds the trend from the first candle and otherwise calls updateSar. The
 * trend, extreme point, acceleration factor and the candles since the last reversal are state
 * carried between calls, so candles must arrive in time order. The acceleration limits and line
 * color are loaded from a per-index preferences file that ParabolicSettings writes back.
 */
package com.solritra.broker.modules.trading.charts.indicators.parabolic

import android.content.Context
import android.content.SharedPreferences
import com.solritra.broker.MainApplication
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.QuoteCandle
import com.solritra.broker.data.types.TimeFrame
import com.solritra.broker.modules.trading.charts.indicators.ChartIndicator
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment.IndicatorSettingsCallback
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsManager
import com.solritra.broker.modules.trading.charts.series.TrimmedLineSeries
import com.ixvevio.charting.model.dataSeries.XyDataSeries
import com.ixvevio.charting.visuals.pointmarkers.SquarePointMarker
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase
import com.ixvevio.data.model.DateRange
import com.ixvevio.drawing.common.SolidPenStyle
import java.util.Date
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min

class ParabolicIndicator(
        val indicatorsManager: IndicatorsManager,
        private val context: Context,
        private val quotesDataManager: CandleCache,
        preferenceGroup: String,
        index: Int,
        ric: String,
        timeFrame: TimeFrame
) : ChartIndicator(ric) {
    override fun getIndicatorName(): String =  "parabolic"

    /**
     * The file name joins the group and index, so group "chart" with index 1 gives "chart_1";
     * ParabolicSettings writes the same keys that the init block below reads.
     */
    val preferences: SharedPreferences = MainApplication.getApplication().getSharedPreferences(preferenceGroup + "_" + index, Context.MODE_PRIVATE)
    /**
     * Holds one SAR value per candle period, keyed by date; its last x value drives
     * getNextTimestamp.
     */
    private val dataSeries: XyDataSeries<Date, Double> = XyDataSeries(Date::class.java, Double::class.javaObjectType)

    private val lineSeries: TrimmedLineSeries = TrimmedLineSeries()

    init {
        ChartIndicator.getDefaultColor(context, index)
    }

    // The line color is kept on the point marker's stroke
    var lineColor: Int
        get() = lineSeries.pointMarker.strokeStyle.color
        set(value) {
            lineSeries.pointMarker.strokeStyle = SolidPenStyle(value, true, 2.0f, null)
        }

    private val markerWidth: Float = 4 * context.resources.displayMetrics.density

    private val density: Float = context.resources.displayMetrics.density
    /**
     * Null until the first candle is processed; reset clears it again so the next candle reseeds
     * the line.
     */
    private var trend: QuoteCandle.TrendDirection? = null
    /**
     * The low or high that the SAR moves toward; updateSar moves each new value a currentAf
     * fraction of the way to it.
     */
    private var extremePoint: Double = 0.0

    private var timeFrameMillis: Int = timeFrame.toMillis()
    var minAf: Float = 0.02f
    /**
     * Starts at minAf, grows by 0.02 with each new extreme up to maxAf, and drops back to minAf on
     * every reversal.
     */
    private var currentAf: Float = 0.02f
    var maxAf: Float = 0.2f

    /**
     * Candles since the last reversal; findMaxHigh and findMinLow scan this list for the new stop
     * value when the trend flips.
     */
    private val candles = mutableListOf<QuoteCandle>()

    private val renderableSeries = LinkedList<XyRenderableSeriesBase>()

    init {
        lineSeries.apply {
            setDataSeries(this@ParabolicIndicator.dataSeries)
            strokeStyle = SolidPenStyle(0xFF000000.toInt(), true, 0.01f, null)
            pointMarker = SquarePointMarker()
            pointMarker.height = density.toInt()
            pointMarker.width = markerWidth.toInt()
        }
        renderableSeries.add(lineSeries)
        minAf = preferences.getFloat("min_af", 0.02f)
        maxAf = preferences.getFloat("max_af", 0.2f)
        lineColor = preferences.getInt("line_color", ChartIndicator.getDefaultColor(context, index))
        // Must come after minAf is loaded, so the first trend starts from the stored minimum.
        currentAf = minAf
    }

    private val settings = ParabolicSettings(this)

    override fun getRenderableSeries(): LinkedList<XyRenderableSeriesBase> {
        return renderableSeries
    }

    /**
     * Returns the highest high among the candles since the last reversal, starting from the given
     * candle or else the last stored one. With no stored candles it returns the candle's own high,
     * or 0.0 for null.
     */
    private fun findMaxHigh(candle: QuoteCandle?): Double {
        var max = candle?.high ?: 0.0
        if (candles.isNotEmpty()) {
            max = (candle ?: candles.last()).high
            for (lastCandle in candles) {
                max = max(max, lastCandle.high)
            }
        }
        return max
    }

    /**
     * Mirror of findMaxHigh for the lowest low, with the same empty and null cases.
     */
    private fun findMinLow(candle: QuoteCandle?): Double {
        var min = candle?.low ?: 0.0
        if (candles.isNotEmpty()) {
            min = (candle ?: candles.last()).low
            for (lastCandle in candles) {
                min = min(min, lastCandle.low)
            }
        }
        return min
    }

    /**
     * Clears the values and candles and nulls the trend so the next candle starts a fresh line;
     * currentAf and extremePoint keep their values.
     */
    private fun reset() {
        dataSeries.clear()
        candles.clear()
        trend = null
    }

    /**
     * Earliest time a candle may have and still be processed: the last plotted time plus one
     * period, or 0 when empty so any candle passes.
     */
    private fun getNextTimestamp(): Long {
        return if (!dataSeries.hasValues)
            0L
        else
            dataSeries.xValues.last().time + timeFrameMillis
    }

    /**
     * Null is ignored; otherwise the whole line is rebuilt from the list, skipping candles older
     * than the next expected timestamp.
     */
    override fun appendQuotes(quotes: List<QuoteCandle>?) {
        quotes?.let {
            updateMarkerWidth()
            reset()
            quotes.forEach { candle ->
                if (candle.createdAt.time >= getNextTimestamp()) {
                    processCandle(candle)
                }
            }
        }
    }

    override fun onViewportChanged(cutoff: Double, secondary: Double, animate: Boolean) {
        lineSeries.setCutoff(cutoff, animate)
        lineSeries.invalidateElement()
    }

    /**
     * The period length is changed before the rebuild because both the marker width and the
     * timestamp checks step by it.
     */
    override fun setTimeFrame(timeFrame: TimeFrame) {
        timeFrameMillis = timeFrame.toMillis()
        updateMarkerWidth()
        appendQuotes(quotesDataManager.getCandles(ricCode, timeFrame))
    }

    private fun processCandle(candle: QuoteCandle) {
        // The first candle, or the first one after reset, only sets the trend and the starting
        // extreme; a Tie counts as Bull.
        if (candles.isEmpty() || trend == null) {
            trend = if (candle.direction == QuoteCandle.TrendDirection.Tie) QuoteCandle.TrendDirection.Bull else candle.direction
            when (trend) {
                QuoteCandle.TrendDirection.Bear -> {
                    extremePoint = candle.high
                }
                QuoteCandle.TrendDirection.Bull -> {
                    extremePoint = candle.low
                }
                else -> {}
            }
            // The starting point is the extreme itself, placed at the candle's own time.
            dataSeries.append(candle.createdAt, extremePoint)
        } else {
            updateSar(candle)
        }
        // Added after updateSar so that candles.last() inside it is still the previous candle;
        // after a reversal this candle begins the new run.
        candles.add(candle)
    }

    /**
     * Unlike appendQuotes, this keeps the existing state and only processes candles at or after
     * the next expected timestamp.
     */
    override fun setQuotes(quotes: List<QuoteCandle>) {
        updateMarkerWidth()
        quotes.forEach { candle ->
            if (candle.createdAt.time >= getNextTimestamp()) {
                processCandle(candle)
            }
        }
    }

    /**
     * When the date equals the last time plus one period, the last value is overwritten. Otherwise
     * a new value is appended one period before the date: a 60000 ms period and a candle at 120000
     * give a point at 60000.
     */
    private fun addSarPoint(date: Date, value: Double) {
        if (date.time == getNextTimestamp()) {
            dataSeries.updateYAt(dataSeries.count - 1, value)
        } else {
            dataSeries.append(Date(date.time - timeFrameMillis), value)
        }
    }

    private fun updateSar(candle: QuoteCandle) {
        // Previous SAR: if the candle has the same time as the last stored candle, the value
        // before the last one is used; otherwise the last value, or 0.0 when there are none.
        val sarValue: Double = if (candles.last().createdAt == candle.createdAt && dataSeries.yValues.size > 1) {
            dataSeries.yValues[dataSeries.count - 2]
        } else if (dataSeries.yValues.isNotEmpty()) {
            dataSeries.yValues.last()
        } else {
            0.0
        }
        // Example: previous 100, extreme 110 and af 0.02 give 100 + 0.02 * 10 = 100.2.
        val sar = sarValue + currentAf * (extremePoint - sarValue)

        val previous = candles.last()
        val combinedLow = kotlin.math.min(candle.low, previous.low)
        val combinedHigh = kotlin.math.max(candle.high, previous.high)
        // The reversal test uses the combined range of this candle and the previous one.
        val isTrendSwitched = (sar < combinedHigh && trend == QuoteCandle.TrendDirection.Bull)
                || (sar > combinedLow && trend == QuoteCandle.TrendDirection.Bear)

        if (isTrendSwitched) {
            if (trend == QuoteCandle.TrendDirection.Bull) {
                trend = QuoteCandle.TrendDirection.Bear
                extremePoint = combinedHigh
                // After a flip, the stop value is the opposite extreme of the run that just ended,
                // found before candles is cleared.
                addSarPoint(candle.createdAt, findMinLow(candle))
            } else if (trend == QuoteCandle.TrendDirection.Bear) {
                trend = QuoteCandle.TrendDirection.Bull
                extremePoint = combinedLow
                addSarPoint(candle.createdAt, findMaxHigh(candle))
            }
            // Resetting the factor and clearing the run here starts the new trend from scratch.
            currentAf = minAf
            candles.clear()
        } else {
            addSarPoint(candle.createdAt, sar)

            // In Bull the extreme follows lower lows, in Bear higher highs, and each new extreme
            // raises the factor.
            if (trend == QuoteCandle.TrendDirection.Bull) {
                if (extremePoint > combinedLow) {
                    incrementAf()
                    extremePoint = combinedLow
                }
            } else if (trend == QuoteCandle.TrendDirection.Bear && extremePoint < combinedHigh) {
                incrementAf()
                extremePoint = combinedHigh
            }
        }
    }

    private fun incrementAf() {
        // With the default maxAf, 0.18 becomes 0.2 and 0.2 stays at 0.2.
        currentAf = min(currentAf + 0.02f, maxAf)
    }

    // Shrinks the point markers as more candles fit into the visible range
    private fun updateMarkerWidth() {
        if (lineSeries.xAxis == null) return
        val xAxis = lineSeries.xAxis
        // The cast assumes a date axis. A visible range of 120 periods (integer division) gives
        // 120/60 = 2, halving the width; below 60 periods the quotient exceeds markerWidth and min
        // caps it there.
        val diff = (xAxis.visibleRange as DateRange).diff
        val widthOfAllCandles = diff.time
        val candleCount = widthOfAllCandles / timeFrameMillis
        val newWidth = Math.min(markerWidth / (candleCount / 60f), markerWidth).toInt()
        if (lineSeries.pointMarker.width != newWidth) {
            lineSeries.pointMarker.width = newWidth
        }
    }

    override fun getSettings(): IndicatorSettingsCallback {
        return settings
    }

    override fun isEnabled(): Boolean = turnedOn
    override fun setEnabled(on: Boolean) { turnedOn = on }

    /**
     * Written to the shared "indicators" file only when the value actually changes.
     */
    private var turnedOn: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                MainApplication.getApplication().getSharedPreferences("indicators", Context.MODE_PRIVATE).edit().putBoolean("parabolic_sar", value).apply()
            }
        }

    companion object
}
