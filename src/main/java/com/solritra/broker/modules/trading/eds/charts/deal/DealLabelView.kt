/*
 * Inflates the deal label layout into a FrameLayout root and tints its background, marker and
 * point images brand yellow. It then fills the text with the deal amount, formatted by the given
 * CurrencyFormatter.
 */
package com.solritra.broker.modules.trading.eds.charts.deal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.tournaments.R

class DealLabelView(context: Context, label: DealAnnotations, moneyFormatter: CurrencyFormatter) {
  val root: ViewGroup = FrameLayout(context)
  private val color = ContextCompat.getColor(context, R.color.colorBrandYellow)

  private val amountText: TextView
  private val textBackground: ImageView
  private val point: ImageView
  private val marker: ImageView

  /**
   * Reads 0 until the view has been laid out.
   */
  val pointWidth: Int
    get() = point.width

  init {
    // attachToRoot is true, so the layout's views become children of root, and the lookups below
    // must come after this call.
    LayoutInflater.from(context).inflate(R.layout.view_chart_deal, root, true)

    amountText = root.findViewById(R.id.text)
    textBackground = root.findViewById(R.id.text_background)
    point = root.findViewById(R.id.point)
    marker = root.findViewById(R.id.marker)
    applyColor(color)

    amountText.text = moneyFormatter.formatCurrency(label.deal.amount)
  }

  private fun applyColor(@ColorInt color: Int) {
    textBackground.setColorFilter(color)
    marker.setColorFilter(color)
    point.setColorFilter(color)
  }

}
