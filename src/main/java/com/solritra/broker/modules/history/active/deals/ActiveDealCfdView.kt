/*
 * Shows one open CFD deal in a detail view: the amount with its leverage, the asset name, a
 * direction arrow, the open spread, the asset icon and the current revenue. A CfdPanel built over
 * the same view is loaded in bindDeal from the deal's amount, take-profit and stop-loss. When the
 * panel saves, it hands the deal bound at that moment, with the panel's tp and sl, to
 * amountChangeListener. The back button hides the panel and the close button calls closeListener.
 * updateProfitForId only changes the view after bindDeal has stored a deal.
 */
package com.solritra.broker.modules.history.active.deals

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.cfd.CfdPanel
import com.solritra.broker.trading.AssetManager
import com.solritra.tournaments.R
import com.squareup.picasso.Picasso

class ActiveDealCfdView(private val view: View,
        private val tabManager: AssetManager,
        private val moneyFormatter: CurrencyFormatter) {
    /**
     * Null until the first bindDeal, so a save before that reaches amountChangeListener with a
     * null deal.
     */
    var deal: DealCfd? = null
        private set

    /**
     * Drawables and colours are resolved once from the view's context, so bindDeal only swaps
     * them.
     */
    private val arrowDownDrawable = ContextCompat.getDrawable(view.context, R.drawable.ic_direction_down)
    private val redColor = ContextCompat.getColor(view.context, R.color.colorHistoryRed)
    private val arrowUpDrawable = ContextCompat.getDrawable(view.context, R.drawable.ic_direction_up)
    private val greenColor = ContextCompat.getColor(view.context, R.color.colorHistoryGreen)

    private val cfdControl = CfdPanel(view).apply {
        // deal is read when the save happens, not when the panel is built, so the most recently
        // bound deal is reported.
        onSave = {
            amountChangeListener?.invoke(deal, tp, sl)
        }
    }

    var amountChangeListener: ((DealCfd?, Int, Int) -> Unit)? = null

    var closeListener: (() -> Unit)? = null


    init {
        view.findViewById<FrameLayout>(ViewIds.activeDealBack).setOnClickListener {
            cfdControl.visible = false
        }
        view.findViewById<FrameLayout>(ViewIds.activeDealClose).setOnClickListener {
            closeListener?.invoke()
        }
    }

    fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun bindDeal(dealCfd: DealCfd) {
        this.deal = dealCfd

        cfdControl.apply {
            setStep(dealCfd.amount)
            // Both percentages are passed as whole numbers through toInt().
            onDealChanged(dealCfd.takeProfitPct.toInt())
            onDealRemoved(dealCfd.stopLossPct.toInt())
        }

        // Formatted as the compact amount, then " x " and the leverage, for example "<amount> x
        // 10".
        view.findViewById<TextView>(ViewIds.activeDealAmount).text = moneyFormatter.formatCompact(dealCfd.amount) + " x " + dealCfd.leverage
        view.findViewById<TextView>(ViewIds.activeDealRic).text = dealCfd.assetName

        // Only put gets the red down arrow; every other trend shows the green up arrow.
        if (dealCfd.trend == DealBase.Trend.put) {
            view.findViewById<ImageView>(ViewIds.activeDealArrow).setImageDrawable(arrowDownDrawable)
            view.findViewById<ImageView>(ViewIds.activeDealArrow).setColorFilter(redColor)
        } else {
            view.findViewById<ImageView>(ViewIds.activeDealArrow).setImageDrawable(arrowUpDrawable)
            view.findViewById<ImageView>(ViewIds.activeDealArrow).setColorFilter(greenColor)
        }

        view.findViewById<TextView>(ViewIds.activeDealRateValue).text = dealCfd.getOpenSpread().toString()

        // deal was just set, so this block always runs; if findAsset returns no CFD asset or no
        // icon, the flag image is left as it was.
        deal?.apply {
            tabManager.findAsset(Config.TradingTool.CFD, assetRic)?.icon?.let {
                Picasso.get().load(it.url).into(view.findViewById<ImageView>(ViewIds.flagDeal))
            }
        }

        deal?.apply {
            view.findViewById<TextView>(ViewIds.activeDealProfitValue).text = moneyFormatter.formatCurrency(revenue)
        }

        setVisible(true)
    }

    /**
     * Ignored unless id matches the bound deal; the revenue shown is whatever that deal object
     * holds at call time.
     */
    fun updateProfitForId(id: String) {
        deal?.apply {
            if (this.id == id) {
                view.findViewById<TextView>(ViewIds.activeDealProfitValue).text = moneyFormatter.formatCurrency(revenue)
            }
        }

    }
}
