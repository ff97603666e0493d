/*
 * Binds one binary deal row: each setter casts a cached view to its widget type and writes text,
 * color, rotation or progress into it. All lookups go through findCachedViewById, which the base
 * class also calls from its constructor to build the closed-view animator.
 */
package com.solritra.broker.deals.viewholders

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.squareup.picasso.Picasso

class BinaryDealViewHolder(
    itemView: View
) : AbstractDealViewHolder(itemView) {
    /**
     * Its null initializer runs after the base constructor, so any map filled by the base's lookup
     * is dropped and rebuilt on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun loadDealIcon(url: String?) {
        Picasso.get()
            .load(url)
            .into(findCachedViewById(ViewIds.binDealIcon) as ImageView)
    }

    fun setAssetName(assetName: String) {
        (findCachedViewById(ViewIds.dealAssetName) as TextView)
            .setText(assetName)
    }

    fun setTimer(time: String) {
        (findCachedViewById(ViewIds.dealTimer) as TextView)
            .setText(time)
    }

    fun setIncome(income: String) {
        (findCachedViewById(ViewIds.dealIncome) as TextView)
            .setText(income)
        (findCachedViewById(ViewIds.incomeValue) as TextView)
            .setText(income)
    }

    fun setInvestment(investment: String) {
        (findCachedViewById(ViewIds.dealInvestment) as TextView)
            .setText(investment)
        (findCachedViewById(ViewIds.investmentValue) as TextView)
            .setText(investment)
    }

    fun setRate(rate: String) {
        (findCachedViewById(ViewIds.dealRate) as TextView)
            .setText(rate)
    }

    /**
     * One color tints four views, and SRC_ATOP makes the check icon take the color only where its
     * drawable has pixels.
     */
    fun setIncomeColor(color: Int) {
        (findCachedViewById(ViewIds.dealIncome) as TextView)
            .setTextColor(color)
        (findCachedViewById(ViewIds.label) as TextView)
            .setTextColor(color)
        (findCachedViewById(ViewIds.incomeValue) as TextView)
            .setTextColor(color)
        (findCachedViewById(ViewIds.iconCheck) as ImageView)
            .setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setTrendColor(color: Int) {
        (findCachedViewById(ViewIds.dealTrend) as ImageView)
            .setColorFilter(color)
    }

    fun setProgress(progress: Int) {
        (findCachedViewById(ViewIds.binProgressTimer) as ProgressBar)
            .progress = progress
    }

    fun setTrendRotation(rotation: Float) {
        (findCachedViewById(ViewIds.dealTrend) as ImageView)
            .rotation = rotation
    }

    // Looks views up in the container view once and caches them by id.
    override fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A miss and a cached null look the same here, so ids absent from the layout are searched
        // again on every call.
        if (view == null) {
            // With no container, nothing is looked up or cached.
            val container = containerView ?: return null
            view = container.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
