/*
 * Defines what every chart indicator provides for the one instrument named by the ric code given
 * at construction: series to draw, full or incremental candle input, time frame, on/off state,
 * display name and a settings callback. It also holds one color palette shared by all indicators.
 * The palette is read from the chart_colors resource array on the first color request and reused
 * afterwards, so later calls with any context get those first values.
 */
package com.solritra.broker.modules.trading.charts.indicators

import android.content.Context
import com.solritra.broker.data.types.TimeFrame
import com.solritra.broker.modules.trading.charts.ViewportListener
import com.solritra.broker.candles.QuoteCandle
import com.solritra.tournaments.R
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase
import java.security.InvalidParameterException
import java.util.LinkedList

abstract class ChartIndicator(@JvmField protected val ricCode: String) : ViewportListener {

    abstract fun getRenderableSeries(): LinkedList<XyRenderableSeriesBase>

    abstract fun setQuotes(quotes: List<QuoteCandle>)

    abstract fun setTimeFrame(timeFrame: TimeFrame)

    abstract fun appendQuotes(quotes: List<QuoteCandle>?)

    abstract fun setEnabled(on: Boolean)

    abstract fun isEnabled(): Boolean

    abstract fun getIndicatorName() : String

    abstract fun getSettings(): IndicatorsSettingsDialogFragment.IndicatorSettingsCallback

    fun getRicCode() = ricCode

    companion object {
        private var colors: IntArray? = null

        fun getColor(context: Context, color: Int): Int {
            if (colors == null) {
                loadColors(context)
            }
            // Valid indices run from 0 to size minus one. With a four-entry array, index 4 throws
            // InvalidParameterException instead of an array bounds error.
            if (color < 0 || color >= colors!!.size) {
                throw InvalidParameterException("color must be in range: [0," + colors!!.size + ")")
            }
            return colors!![color]
        }

        fun getDefaultColor(context: Context, color: Int): Int = getColor(context, color)
        fun colorsFor(context: Context, color: Int): Int = getColor(context, color)

        private fun loadColors(context: Context) {
            if (colors == null) {
                val typedArray = context.resources.obtainTypedArray(R.array.chart_colors)
                colors = IntArray(typedArray.length())
                for (i in colors!!.indices) {
                    // A resource entry that yields no color becomes 0.
                    colors!![i] = typedArray.getColor(i, 0)
                }
                typedArray.recycle()
            }
        }
    }

}
