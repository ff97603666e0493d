/*
 * Renders preformatted StrikeVO rows for a list widget and highlights the row at selectedIndex.
 * getView reuses a recycled row or inflates a new one, copies text and colors into it through
 * bindRow, then paints the row's root layout with the active or transparent color.
 * setSelectedIndex only stores the index, so the highlight changes when the list next asks for row
 * views.
 */
package com.solritra.broker.modules.trading.binary.strike

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.StrikeVO
import com.solritra.tournaments.R

/**
 * Rows come from the strikes list given here; the ArrayAdapter's own item storage is never filled.
 */
class StrikeAdapter(context: Context,
                    private val strikes: List<StrikeVO>,
                    private var selectedIndex: Int) : ArrayAdapter<StrikeVO>(context, R.layout.adapter_item_strike) {

    private val activeColor = ContextCompat.getColor(context, R.color.colorWhite5)
    private val inactiveColor = ContextCompat.getColor(context, R.color.transparent)

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * Count follows the constructor list, so add or clear on the ArrayAdapter does not change how
     * many rows appear.
     */
    override fun getCount() = strikes.size

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val strikeVO = strikes[position]
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_strike, parent, false)
            // A new row stores itself as its tag, and a recycled row is recovered from that tag
            // below.
            view.tag = view
        } else {
            view = convertView.tag as View
        }
        bindRow(view, strikeVO)

        // With selectedIndex 2 only position 2 gets activeColor; an index outside 0 until the row
        // count, such as -1, highlights no row.
        val backgroundColor = if (position == selectedIndex) activeColor else inactiveColor
        view.findViewById<LinearLayout>(ViewIds.rootLayout).setBackgroundColor(backgroundColor)
        return view
    }

    private fun bindRow(view: View, strikeVO: StrikeVO) {
        view.apply {
            // Each text and color is written only when it differs from what the recycled row
            // already shows, so unchanged values skip the setter.
            if (findViewById<TextView>(ViewIds.strikeRate).text != strikeVO.rate) {
                findViewById<TextView>(ViewIds.strikeRate).text = strikeVO.rate
            }
            if (findViewById<TextView>(ViewIds.directionDownProfit).text != strikeVO.directionDownProfit) {
                findViewById<TextView>(ViewIds.directionDownProfit).text = strikeVO.directionDownProfit
            }
            if (findViewById<TextView>(ViewIds.directionUpProfit).text != strikeVO.directionUpProfit) {
                findViewById<TextView>(ViewIds.directionUpProfit).text = strikeVO.directionUpProfit
            }
            if (findViewById<TextView>(ViewIds.strikeRate).currentTextColor != strikeVO.rateColor) {
                findViewById<TextView>(ViewIds.strikeRate).setTextColor(strikeVO.rateColor)
            }
            if (findViewById<TextView>(ViewIds.directionDownProfit).currentTextColor != strikeVO.downColor) {
                findViewById<TextView>(ViewIds.directionDownProfit).setTextColor(strikeVO.downColor)
            }
            if (findViewById<TextView>(ViewIds.directionUpProfit).currentTextColor != strikeVO.upColor) {
                findViewById<TextView>(ViewIds.directionUpProfit).setTextColor(strikeVO.upColor)
            }
            // Note the inversion: a row is clickable and focusable only when its strike is not
            // active.
            isClickable = !strikeVO.isActive
            isFocusable = !strikeVO.isActive
        }
    }
}
