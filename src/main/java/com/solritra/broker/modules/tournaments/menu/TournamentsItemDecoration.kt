/*
 * Adds spacing around tournament rows in a RecyclerView. Both margins are read from resources
 * once, at construction, and getItemOffsets then applies them to each child except rows of view
 * type 0.
 */
package com.solritra.broker.modules.tournaments.menu

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class TournamentsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val smallMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_xs)
    private val mediumMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_m)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)

        // View type 0 gets no offsets
        if (adapter == null || position == RecyclerView.NO_POSITION || adapter.getItemViewType(position) == 0) {
            return
        }

        // Every other row gets the small margin below it and the medium margin on both sides, so
        // neighbouring rows are one small gap apart.
        val margin = smallMargin
        outRect.bottom = margin
        outRect.right = mediumMargin
        outRect.left = mediumMargin

        // Only adapter position 0 gets a top margin, so the list opens with the same gap used
        // between rows; if position 0 has type 0, no row gets it.
        if (position == 0) {
            outRect.top = margin
        }
    }
}
