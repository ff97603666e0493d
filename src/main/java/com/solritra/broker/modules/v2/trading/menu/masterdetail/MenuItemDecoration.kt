/*
 * Spaces the menu rows: every row gets horizontal margins, and a vertical margin goes between rows
 * and after the last one, but not above the first.
 */
package com.solritra.broker.modules.v2.trading.menu.masterdetail

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class MenuItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val verticalMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_xs)
    private val horizontalMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_horizontal_menu_item)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return

        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        if (position != 0) {
            outRect.top = verticalMargin
        }

        // With 3 items, position 2 gets both a top and a bottom margin, while position 0 gets
        // neither.
        if (position == adapter.itemCount - 1) {
            outRect.bottom = verticalMargin
        }

        outRect.right = horizontalMargin
        outRect.left = horizontalMargin
    }
}
