/*
 * Keeps the closed-state overlay shared by deal rows and drives it through a CloseViewAnimator,
 * which the subclass's cached view lookup supplies.
 */
package com.solritra.broker.deals.viewholders

import android.view.View
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.v2.trades.experimental.CloseViewAnimator
import com.solritra.broker.dealitem.DealItemViewHolder

abstract class AbstractDealViewHolder(
    itemView: View
) : DealItemViewHolder(itemView) {
    /**
     * The base constructor builds this by calling the abstract lookup before any subclass field is
     * initialized, and the !! throws if no closed view is found.
     */
    private val closedController = CloseViewAnimator(
        closeView = findCachedViewById(ViewIds.closedView)!!
    )

    fun showClosedView() {
        closedController.show()
    }

    fun hideClosedView() {
        closedController.hide()
    }

    fun resetClosedView() {
        closedController.showInstantly()
    }

    abstract fun findCachedViewById(id: Int): View?
}
