/*
 * Spaces out leaderboard rows and draws a thin divider over each result row. It looks up each
 * child's view type through the adapter, and BUTTON_VIEW_TYPE must equal the adapter's button type
 * for button rows to be skipped.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class LeaderBoardItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val itemSpacing: Int
    private val horizontalMargin: Int

    private val dividerPaint: Paint
    /**
     * The float density is truncated to whole pixels, so 2.75 becomes a 2 px divider.
     */
    private val density: Int

    init {
        val resources = context.resources
        itemSpacing = resources.getDimensionPixelOffset(R.dimen.margin_xs)
        horizontalMargin = resources.getDimensionPixelOffset(R.dimen.margin_m)
        density = resources.displayMetrics.density.toInt()
        dividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorSpaceLight)
            isAntiAlias = true
        }
    }

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return
        val childViewAdapterPosition = parent.getChildAdapterPosition(view)
        // The first row, the title, gets only bottom spacing. Later rows that are not buttons get
        // spacing above and below plus side margins. Buttons and detached views, whose position is
        // NO_POSITION (-1), get no offset.
        if (childViewAdapterPosition == 0) outRect.bottom = itemSpacing
        else if (childViewAdapterPosition > 0 && adapter.getItemViewType(childViewAdapterPosition)
                != BUTTON_VIEW_TYPE) {
            outRect.top = itemSpacing; outRect.bottom = itemSpacing
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
        }
    }

    /**
     * Drawing runs after the children, so the divider is painted on top of the row content.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val adapter = parent.adapter ?: return
        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)
            val childViewAdapterPosition = parent.getChildAdapterPosition(childView)
            if (childViewAdapterPosition > 0 && adapter.getItemViewType(childViewAdapterPosition)
                    != BUTTON_VIEW_TYPE) {
                val bounds = Rect()
                parent.getDecoratedBoundsWithMargins(childView, bounds)

                // The divider is the top strip of the row's bounds, including offsets and margins,
                // and is density pixels high. It therefore sits in the spacing above each result
                // row.
                bounds.bottom = bounds.top + density
                canvas.drawRect(bounds, dividerPaint)
            }
        }
        canvas.restore()
    }

    companion object {
        /**
         * Must match the button view type that LeaderBoardAdapter.onCreateViewHolder handles.
         */
        private const val BUTTON_VIEW_TYPE = 2
    }
}
