/*
 * Draws a thin divider along the top edge of each visible menu row except the first. The divider
 * is inset from the left by one icon width plus two margins.
 */
package com.solritra.broker.menu.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class MenuItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val iconOffset = context.resources.getDimensionPixelOffset(R.dimen.icon_system_m)
    private val marginOffset = context.resources.getDimensionPixelOffset(R.dimen.margin_m)

    private val paint: Paint = Paint()
    /**
     * The pixels-per-dp value is cut down to an integer, so a density of 2.75 gives 2, and this
     * sets the divider height.
     */
    private val density: Int = context.resources.displayMetrics.density.toInt()

    init {
        paint.color = ContextCompat.getColor(context, R.color.colorSpaceLight)
        //enable Anti-aliasing
        paint.isAntiAlias = true
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // no divider above the first item
            if (position == RecyclerView.NO_POSITION || position == 0) continue

            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(child, rect)
            // The divider covers the top band of the row's decorated bounds; for example, a
            // density of 3 gives a band 3 px high.
            rect.bottom = rect.top + density
            // With a 72 px icon and a 48 px margin, the line starts 168 px to the right of the
            // row's left edge.
            rect.left += iconOffset + marginOffset * 2

            canvas.drawRect(rect, paint)
        }
        canvas.restore()
    }
}
