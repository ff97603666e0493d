/*
 * Draws a box around a moving value with a fixed half-height. The caller sets the time span with
 * setXRange and the half-height with setChannelRange. Each viewport change then recentres the box
 * vertically, and getAnnotationPosition reads back its lower and upper edges.
 */
package com.solritra.broker.modules.trading.eds.charts.annotations

import android.content.Context
import android.util.Pair
import com.solritra.broker.modules.trading.charts.ViewportListener
import com.solritra.tournaments.R
import com.ixvevio.charting.visuals.annotations.BoxAnnotation
import java.util.Date

class ChannelAnnotation(context: Context) : BoxAnnotation(context), ViewportListener {
  // half of the channel width - the distance from the quote to each of the upper and lower edges
  private var channelRange = 0.0

  init {
    setBackgroundResource(R.drawable.background_channel)
  }

  private fun lowerEdge(quote: Double) = quote - channelRange

  private fun upperEdge(quote: Double) = quote + channelRange

  override fun onViewportChanged(start: Double, end: Double, firstTime: Boolean) {
    // Centres on the end value: with channelRange 0.5 and end 100 the box spans 99.5 to 100.5, and
    // with the default 0.0 it has zero height.
    setYRange(lowerEdge(end), upperEdge(end))
  }

  fun getAnnotationPosition() = Pair(y1 as Double?, y2 as Double?)

  fun setChannelRange(range: Double) {
    this.channelRange = range
  }

  fun setXRange(start: Date, end: Date) {
    x1 = start
    x2 = end
  }

  private fun setYRange(start: Double, end: Double) {
    y1 = start
    y2 = end
  }
}
