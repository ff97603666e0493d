/*
 * Draws a solid horizontal line at one rate, anchored at the deal's creation time with
 * Gravity.END, and exposes that anchor point.
 */
package com.solritra.broker.modules.trading.eds.charts.annotations.deal

import android.content.Context
import android.util.Pair
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.solritra.tournaments.R
import com.ixvevio.charting.visuals.annotations.HorizontalLineAnnotation
import com.ixvevio.drawing.common.SolidPenStyle
import java.util.Date

class DealRateLine(context: Context, dealCreatedAt: Date, annotationPosition: Double) : HorizontalLineAnnotation(context) {
  private val lineColor = ContextCompat.getColor(context, R.color.colorBrandYellow)

  init {
    applyStyle()
    setPosition(dealCreatedAt, annotationPosition)
  }

  private fun applyStyle() {
    horizontalGravity = RIGHT_GRAVITY
    stroke = SolidPenStyle(lineColor, true, 1.5f, null)
  }

  /**
   * Returns (creation time, rate) through non-null casts, which hold because init sets both x1 and
   * y1.
   */
  fun getAnnotationPosition() = Pair(x1 as Date, y1 as Double)

  private fun setPosition(x1: Date, y1: Double) {
    this.x1 = x1
    this.y1 = y1
  }

  companion object {
    private const val RIGHT_GRAVITY = Gravity.END
  }
}
