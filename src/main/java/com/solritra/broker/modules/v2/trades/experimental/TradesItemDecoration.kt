/*
 * Adds spacing around list rows: a small gap above every row except the first, a small gap below
 * the last row, and medium side insets on every row whose view type is not 0, so type-0 headers
 * span the full width. Example with types [0, 2, 2]: position 0 gets no offsets, position 1 gets
 * top and sides, and position 2 gets top, bottom and sides.
 */
package com.solritra.broker.modules.v2.trades.experimental

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class TradesItemDecoration(context: Context): RecyclerView.ItemDecoration() {

    private val smallMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_xs)
    private val mediumMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_m)

    companion object {}

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)

        // Views with no adapter position, such as rows being removed during an animation, keep
        // whatever offsets the base call set.
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return
        }

        if (position != 0) {
            outRect.top = smallMargin
        }
        if (position == adapter.itemCount - 1) {
            outRect.bottom = smallMargin
        }
        if (adapter.getItemViewType(position) != 0) {
            outRect.right = mediumMargin
            outRect.left = mediumMargin
        }
    }
}
