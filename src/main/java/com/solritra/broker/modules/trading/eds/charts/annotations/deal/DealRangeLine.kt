/*
 * Draws a dashed vertical line in the brand yellow colour at the deal's creation time, spanning
 * the channel around the opening rate.
 */
package com.solritra.broker.modules.trading.eds.charts.annotations.deal

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.solritra.tournaments.R
import com.ixvevio.charting.visuals.annotations.VerticalLineAnnotation
import com.ixvevio.drawing.common.SolidPenStyle
import java.util.Date

class DealRangeLine(context: Context, dealCreatedAt: Date, dealOpenRate: Double, channelRange: Double) : VerticalLineAnnotation(context) {
  private val lineColor = ContextCompat.getColor(context, R.color.colorBrandYellow)

  init {
    applyStyle()
    // Spans openRate minus to plus channelRange: rate 1.20 with range 0.01 gives 1.19 to 1.21.
    setSpan(dealCreatedAt, dealOpenRate - channelRange, dealOpenRate + channelRange)
  }

  private fun applyStyle() {
    verticalGravity = Gravity.CENTER_VERTICAL
    stroke = SolidPenStyle(lineColor, true, 2.0f, dashPattern)
  }

  private fun setSpan(x: Date, rangeStart: Double, rangeEnd: Double) {
    x1 = x
    y1 = rangeStart
    y2 = rangeEnd
  }

  companion object {
    /**
     * Shared by all instances: 10 units drawn, then 30 skipped.
     */
    private val dashPattern: FloatArray = floatArrayOf(10f, 30f)
  }
}
