/*
 * Builds the chart markup for one deal: a label, upper and lower rate lines, and a vertical range
 * line. The constructor adds all four to the surface at once. The holder must call removeFrom to
 * take the same four off again. upperPosition and lowerPosition read back the rate lines' anchors.
 */
package com.solritra.broker.modules.trading.eds.charts.deal

import android.util.Pair
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.eds.charts.annotations.deal.DealLabelAnnotation
import com.solritra.broker.modules.trading.eds.charts.annotations.deal.DealRangeLine
import com.solritra.broker.modules.trading.eds.charts.annotations.deal.DealRateLine
import com.ixvevio.charting.visuals.IxveVioSurface
import com.ixvevio.charting.visuals.annotations.AnnotationBase
import com.ixvevio.core.framework.UpdateSuspender
import java.util.Date

class DealAnnotations(surface: IxveVioSurface, moneyFormatter: CurrencyFormatter, val deal: DealEds) {
  private val labelAnnotation: DealLabelAnnotation
  private val upperLine: DealRateLine
  private val lowerLine: DealRateLine
  private val rangeLine: DealRangeLine

  /**
   * Builds a fresh list on each read, but of the same four instances, so removeAll matches exactly
   * what addAll added.
   */
  private val allAnnotations: List<AnnotationBase>
    get() = listOf(labelAnnotation, upperLine, lowerLine, rangeLine)

  val upperPosition: Pair<Date, Double>
    get() = upperLine.getAnnotationPosition()

  val lowerPosition: Pair<Date, Double>
    get() = lowerLine.getAnnotationPosition()

  init {
    // Passing this before the other fields are assigned works because the label reads only deal, a
    // constructor property that is already set.
    labelAnnotation = DealLabelAnnotation(surface.context, this, moneyFormatter)
    // Upper and lower lines sit at openRate plus and minus range, the same bounds the vertical
    // range line spans.
    upperLine = DealRateLine(surface.context, deal.createdAt, deal.openRate + deal.range)
    lowerLine = DealRateLine(surface.context, deal.createdAt, deal.openRate - deal.range)
    rangeLine = DealRangeLine(surface.context, deal.createdAt, deal.openRate, deal.range)
    addTo(surface)
  }

  private fun addTo(surface: IxveVioSurface) {
    // Adds all four annotations inside one suspended update of the surface rather than one at a
    // time.
    UpdateSuspender.using(surface) {
      surface.annotations.addAll(allAnnotations)
    }
  }

  fun removeFrom(surface: IxveVioSurface) {
    UpdateSuspender.using(surface) {
      surface.annotations.removeAll(allAnnotations)
    }
  }
}
