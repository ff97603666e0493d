/*
 * Draws a separator line over the rows of a RecyclerView, and both FAQ lists use it. The color,
 * the left inset and the thickness are read once when the decoration is built, and onDrawOver
 * reuses them for each visible child on every frame.
 */
package com.solritra.broker.modules.v2.faq.chapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class ChapterDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val offset = context.resources.getDimensionPixelOffset(R.dimen.margin_m)
    private val paint = Paint()
    /**
     * Line thickness in pixels is the display density truncated to an Int, so a density of 2.75
     * gives a 2 px line.
     */
    private val density: Int

    init {
        density = context.resources.displayMetrics.density.toInt()
        paint.color = ContextCompat.getColor(context, R.color.colorSpaceLight)
        paint.isAntiAlias = true
    }

    // Draws a thin left-indented line above every item except the first one
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Children that report NO_POSITION have no adapter item, so they are skipped as well.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition != 0) {
                val bounds = Rect()
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The decorated bounds shrink to a strip along the row's top edge, density pixels
                // tall and inset on the left by the margin_m offset.
                bounds.bottom = bounds.top + density
                bounds.left = bounds.left + offset
                c.drawRect(bounds, paint)
            }
        }
        c.restore()
    }
}
