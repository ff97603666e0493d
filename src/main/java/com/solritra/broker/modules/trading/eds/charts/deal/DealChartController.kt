/*
 * Keeps at most one deal's annotations on a surface. show replaces them with those of a deal
 * created no earlier than the current one. hide removes them only when the deal id matches, and
 * clear drops them unconditionally.
 */
package com.solritra.broker.modules.trading.eds.charts.deal

import android.util.Pair
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.charts.deals.DealMarkerBitmaps
import com.ixvevio.charting.visuals.IxveVioSurface
import java.util.Date

class DealChartController(private val moneyFormatter: CurrencyFormatter) : DealMarkerBitmaps() {
  private var currentAnnotations: DealAnnotations? = null

  fun show(deal: DealBase, surface: IxveVioSurface) {
    if (isNewerThanCurrent(deal)) {
      clear(surface)
      // Throws ClassCastException for any DealBase that is not a DealEds.
      currentAnnotations = DealAnnotations(surface, moneyFormatter, deal as DealEds)
    }
  }

  fun hide(deal: DealBase, surface: IxveVioSurface) {
    if (deal.id == currentAnnotations?.deal?.id) {
      clear(surface)
    }
  }

  fun getLowerPosition(): Pair<Date, Double>? = currentAnnotations?.lowerPosition

  fun getUpperPosition(): Pair<Date, Double>? = currentAnnotations?.upperPosition

  /**
   * Ties count as newer: a current deal created at time 120 is replaced by one at 120 but not by
   * one at 100.
   */
  private fun isNewerThanCurrent(deal: DealBase) =
      currentAnnotations == null || deal.createdAt >= currentAnnotations!!.deal.createdAt

  fun clear(surface: IxveVioSurface) {
    currentAnnotations?.removeFrom(surface)
    currentAnnotations = null
  }
}
