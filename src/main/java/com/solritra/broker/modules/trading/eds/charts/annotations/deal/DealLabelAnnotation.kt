/*
 * Places the deal's amount label at the deal's creation time and deal rate, using a DealLabelView
 * as its content.
 */
package com.solritra.broker.modules.trading.eds.charts.annotations.deal

import android.content.Context
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.eds.charts.deal.DealAnnotations
import com.solritra.broker.modules.trading.eds.charts.deal.DealLabelView
import com.ixvevio.charting.visuals.annotations.CustomAnnotation
import com.ixvevio.charting.visuals.annotations.HorizontalAnchorPoint
import com.ixvevio.charting.visuals.annotations.VerticalAnchorPoint

class DealLabelAnnotation(context: Context, label: DealAnnotations, moneyFormatter: CurrencyFormatter) : CustomAnnotation(context) {
  private val labelView = DealLabelView(context, label, moneyFormatter)

  init {
    x1 = label.deal.createdAt
    y1 = label.deal.dealRate

    contentView = labelView.root
    horizontalAnchorPoint = HorizontalAnchorPoint.Right
    verticalAnchorPoint = VerticalAnchorPoint.Center

    // Offsets the right-anchored label by half the point image's width. point.width is the
    // laid-out width, so it reads 0 if the view has not been laid out yet.
    x = labelView.pointWidth / 2.0f

    makeVisible()
  }

}
