/*
 * Places a spinner's popup menu just above the spinner. createLayoutParams takes the spinner's
 * offset within a root view, and it returns the popup's existing FrameLayout params or new ones of
 * the menu width. It also posts applyPosition to run once the popup has been measured, and that
 * method sets the top and left margins.
 */
package com.solritra.broker.modules.trading.charts.indicators

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solritra.broker.modules.trading.charts.SpinnerLayoutProvider
import com.solritra.broker.ui.ViewUtils
import com.solritra.broker.views.Spinner
import com.solritra.tournaments.R

class PopupPositioner(private val rootView: View?) : SpinnerLayoutProvider {
    override fun createLayoutParams(spinner: Spinner, view: View): ViewGroup.LayoutParams {
        val width = spinner.rootMenuWidth
        // The offset is taken now, relative to the given root or else the popup's own root view.
        val pos = ViewUtils.relativeOffset(spinner, rootView ?: view.rootView)
        view.post {
            val height = view.height
            // A height of zero means the popup is not laid out yet, so its margins stay unchanged.
            if (height > 0) {
                applyPosition(pos, view, width, height)
            }
        }
        val lp = view.layoutParams as FrameLayout.LayoutParams?
        return lp ?: FrameLayout.LayoutParams(spinner.rootMenuWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun applyPosition(pos: IntArray, view: View, width: Int, height: Int) {
        val lp = view.layoutParams as FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
            width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With pos[1] at 900, a popup height of 300 and a small margin of 8, the top margin
        // becomes 592, which leaves the popup's bottom 8 pixels above the offset point.
        lp.topMargin = pos[1] - height - view.resources.getDimensionPixelOffset(R.dimen.margin_small)
        // Uses rootView's resources when present, else the popup's. The horizontal position is the
        // left panel width, not the spinner's x.
        lp.leftMargin = (rootView ?: view).context.resources.getDimension(R.dimen.left_panel_fragment_width).toInt()
        view.layoutParams = lp
    }
}
