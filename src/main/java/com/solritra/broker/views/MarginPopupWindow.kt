/*
 * Shows a focusable popup that closes on outside touches, placed to the left of an anchor view
 * with a small margin between them. Placing it needs the popup's pixel width up front, so
 * wrap-content and match-parent widths are first resolved by measuring the content view.
 */
package com.solritra.broker.views

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.solritra.tournaments.R
import androidx.core.content.ContextCompat

class MarginPopupWindow(contentView: View, width: Int, height: Int) : PopupWindow(contentView, width, height) {
    private val marginPx = contentView.context.resources.getDimensionPixelOffset(R.dimen.margin_xs)

    init {
        // A transparent background is set so the window has a drawable for outside-touch handling
        // while showing nothing itself.
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(contentView.context, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
    }

    private fun getPopupWidth(): Int {
        // measure width
        val width = if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Zero specs mean UNSPECIFIED, so the content reports its natural width; with
            // match-parent this is also the natural width, not the screen width.
            contentView.measure(0, 0)
            contentView.measuredWidth
        } else {
            width
        }
        return width
    }

    private fun getTotalOffset(): Int = marginPx + getPopupWidth()

    fun showLeftOf(anchorView: View) {
        val anchorBounds = Rect()
        anchorView.getGlobalVisibleRect(anchorBounds)
        // For example, anchor left 500, margin 8 and popup width 200 give x = 292, so the popup
        // ends 8px before the anchor; y 0 with CENTER_VERTICAL keeps it centered vertically.
        showAtLocation(anchorView, Gravity.START or Gravity.CENTER_VERTICAL, anchorBounds.left - getTotalOffset(), 0)
    }
}
