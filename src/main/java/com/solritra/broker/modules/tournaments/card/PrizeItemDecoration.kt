/*
 * Spaces the prize list's items horizontally. The first item gets a wider edge margin on its left
 * and the last item gets one on its right. Every other side gets the smaller item margin, so the
 * gap between neighbours is two item margins.
 */
package com.solritra.broker.modules.tournaments.card

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class PrizeItemDecoration(
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val edgeSpacing = context.resources.getDimensionPixelOffset(R.dimen.margin_m)
    private val itemSpacing = context.resources.getDimensionPixelOffset(R.dimen.margin_xs)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: return
        val position: Int = parent.getChildAdapterPosition(view)
        // A view with no adapter position keeps only the offsets left by super.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.left = if (position == 0) edgeSpacing else itemSpacing
        // With 3 items, the left/right margins are edge/item, item/item and item/edge; a single
        // item gets edge on both sides.
        outRect.right = if (adapter.itemCount - 1 == position) edgeSpacing else itemSpacing
    }

    companion object
}
