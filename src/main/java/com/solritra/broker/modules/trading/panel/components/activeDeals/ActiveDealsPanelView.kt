/*
 * Active-deals panel layout that its presenter drives. It tints the icon, shows a count badge with
 * setDealsCount, and removes the badge from the layout with hideBadge.
 */
package com.solritra.broker.modules.trading.panel.components.activeDeals

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.trading.panel.BasePanelView
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ActiveDealsPanelViewPresenter::class)
class ActiveDealsPanelView : BasePanelView<ActiveDealsPanelViewPresenter> {
    protected constructor() : super(null)


    override fun setIconColor(color: Int) {
        val view = findViewById<ImageView>(ViewIds.activeDealsIcon)
        tintIcon(color, view)

    }

    fun setDealsCount(count: Int) {
        val v = findViewById<TextView>(ViewIds.dealsBadgeView)
        // Counts below 100 show as digits and larger ones show a fixed string resource. For
        // example, 7 shows "7" and 120 shows the resource text.
        v.text = if (count < 100) "$count" else context.getString(R.string.more_than_99_active_deals)
        v.visibility = View.VISIBLE
    }

    fun hideBadge() {
        val v = findViewById<TextView>(ViewIds.dealsBadgeView)
        v.visibility = View.GONE
    }

    override val fragmentTag: String
        get() {
        return "ActiveDeals"
    }
}
