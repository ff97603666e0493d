/*
 * Builds a styled snackbar that is shown in its own popup window instead of the screen's view
 * tree. A transparent full-size FrameLayout is made the snackbar's parent, the snackbar gets a
 * text color, a rounded background and side and bottom margins, and the result is handed to
 * SnackbarPopup, which opens and later closes it. Error and info snackbars differ only in text
 * color.
 */
package com.solritra.broker.views

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.solritra.tournaments.R
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat

/**
 * Colors, background drawable and margin are resolved from the view's context once, at
 * construction, and reused by every popup built from this instance; a missing drawable throws
 * here.
 */
class SnackbarBuilder @JvmOverloads constructor(private val view: View, private val message: CharSequence,
                                          private val duration: Int = Snackbar.LENGTH_LONG) {
    private val blackColor = ContextCompat.getColor(view.context, R.color.colorBlack)
    private val redColor = ContextCompat.getColor(view.context, R.color.colorRedCoral)
    private val background = ContextCompat.getDrawable(view.context, R.drawable.rectangle_cornered_white_shell)!!
    private val bottomMargin = view.context.resources.getDimensionPixelOffset(R.dimen.margin_m)

    interface SnackbarStyler {
        fun withMessageRes(messageResId: Int): SnackbarBuilder
    }

    interface SnackbarProvider {
        fun createSnackbar(view: View, message: CharSequence, duration: Int): SnackbarBuilder
    }

    /**
     * Each call builds a fresh container, snackbar and popup, so calling twice shows two
     * independent popups.
     */
    fun showErrorSnackbar() = showPopup(redColor)

    fun showInfoSnackbar() = showPopup(blackColor)

    private fun buildPopup(textColor: Int): SnackbarPopup {
        val container = createContainer(view)
        val snackbar = createSnackbar(container)
        applyTextColor(snackbar, textColor)
        applyBackground(snackbar, background)
        applyBottomMargin(snackbar, bottomMargin)
        return SnackbarPopup(view, container, snackbar)
    }

    private fun showPopup(textColor: Int): SnackbarPopup {
        return buildPopup(textColor).apply { show() }
    }

    /**
     * Resolves the string resource immediately and keeps the default long duration.
     */
    constructor(view: View, textRes: Int) : this(view, view.context.getString(textRes))

    private fun createSnackbar(container: View) = Snackbar.make(container, message, duration)

    private fun applyTextColor(snackbar: Snackbar, color: Int) {
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(color)
    }

    private fun createContainer(view: View): FrameLayout {
        return FrameLayout(view.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(view.context, R.color.transparent))
            // With the content id, Snackbar.make accepts this frame itself as the parent, since it
            // looks for a CoordinatorLayout or a content frame; the snackbar therefore lives in
            // this detached frame, which the popup later shows.
            id = android.R.id.content
        }
    }

    private fun applyBackground(snackbar: Snackbar, drawable: Drawable) {
        snackbar.view.apply { setBackground(drawable) }
    }

    private fun applyBottomMargin(snackbar: Snackbar, margin: Int) {
        snackbar.view.apply {
            (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = margin
                leftMargin = margin
                rightMargin = margin
            }
        }
    }
}
