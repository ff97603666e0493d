/*
 * Keeps a sliding window of indicator points, dropping the oldest when full, and measures how far
 * they sit from quote rates.
 */
package com.solritra.broker.modules.trading.charts.history

import com.solritra.broker.candles.QuoteData
import kotlin.math.pow
import kotlin.math.sqrt

internal class IndicatorSeries(private val capacity: Int) {
    private val points: MutableList<IndicatorPoint> = ArrayList()

    private fun size(): Int {
        return points.size
    }

    fun last(): IndicatorPoint? {
        return if (size() > 0) points[size() - 1] else null
    }

    /**
     * A capacity of zero or less is never reached, so the window then grows without limit.
     */
    fun isFull(): Boolean = !points.isEmpty() && points.size == capacity

    fun replaceLast(viewPoint: IndicatorPoint) {
        if (size() > 0) {
            points[size() - 1] = viewPoint
        } else {
            // On an empty series, replacing the last point just appends it.
            points.add(viewPoint)
        }
    }

    fun add(indicatorPoint: IndicatorPoint) {
        if (isFull()) {
            points.removeAt(0)
        }
        points.add(indicatorPoint)
    }

    // Root mean square of the differences between quote rates and indicator values
    fun rmsDeviation(averageQuoteData: List<QuoteData>): Double {
        // Points pair with quotes by position, so the quote list needs at least as many entries;
        // rates 1, 2 against 2, 4 give sqrt((1 + 4) / 2) ≈ 1.58, and an empty series gives 0.
        var deviation = 0.0
        val size = points.size
        if (size > 0) {
            for (valueIndex in 0 until size) {
                deviation += (averageQuoteData[valueIndex].rate - points[valueIndex].rate).pow(2.0)
            }
            val sum = deviation
            deviation = sqrt(sum / points.size)
        }
        return deviation
    }
}
