/*
 * Adds spacing around account rows and paints a thin line in the gap below the rows that the
 * DividerDetector picks. getItemOffsets reserves the space: edgeMargin above the first row and
 * below the last, and dividerHeight below a divider row. onDrawOver then draws the line inside
 * that gap, inset by edgeMargin.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class AccountsDividerDecoration(
    context: Context, private val dividerDetector: DividerDetector
) : RecyclerView.ItemDecoration() {
    interface DividerDetector {
        fun shouldDrawDivider(position: Int): Boolean
    }

    private val dividerPaint: Paint
    private val dividerHeight: Int
    private val edgeMargin: Float
    private val density: Float

    init {
        dividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorSpaceLighter)
            isAntiAlias = true
        }
        // Whole pixels, because it sets a Rect offset; edgeMargin stays a float because it also
        // places the drawn line.
        dividerHeight = context.resources.getDimensionPixelOffset(R.dimen.margin_m)
        edgeMargin = context.resources.getDimension(R.dimen.margin_xs)
        // Pixels per dp, used as the line's thickness, so the divider is one dp thick on any
        // screen.
        density = context.resources.displayMetrics.density
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter != null && position != RecyclerView.NO_POSITION) {
            when (position) {
                0 -> outRect.top = edgeMargin.toInt()
                // when takes only the first matching branch, so in a one-row list row 0 gets just
                // the top margin.
                adapter.itemCount - 1 -> outRect.bottom = edgeMargin.toInt()
            }
        }

        // This is assigned last, so it replaces any bottom edge margin set above.
        if (dividerDetector.shouldDrawDivider(position)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount


        for (i in 0 until childCount) {
            if (dividerDetector.shouldDrawDivider(parent.getChildAdapterPosition(parent.getChildAt(i)))) {
                val dividerRect = RectF()
                val child = parent.getChildAt(i)
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                // Example: with child bottom 200, bottomMargin 0, edgeMargin 8 and density 2, the
                // line spans y 208 to 210.
                dividerRect.top = (child.bottom + layoutParams.bottomMargin) + edgeMargin
                dividerRect.left = edgeMargin
                dividerRect.right = (child.right - layoutParams.marginEnd) - edgeMargin
                dividerRect.bottom = dividerRect.top + density
                canvas.drawRect(dividerRect, dividerPaint)
            }
        }
    }
}
