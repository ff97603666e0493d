/*
 * Hosts a snackbar's container in a PopupWindow pinned to the bottom of a suitable ancestor of the
 * given view, so the snackbar appears in a separate window. The constructor picks the anchor,
 * sizes the popup to the anchor's width and registers a dismissal callback. show() opens the popup
 * before the snackbar, and whenever the snackbar is dismissed the callback closes the popup.
 */
package com.solritra.broker.views

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.solritra.tournaments.R

class SnackbarPopup(view: View, container: View, private val snackbar: Snackbar) {

    /**
     * Falls back to the root view when no FrameLayout or CoordinatorLayout lies above the view.
     */
    private val anchorView: View

    private val popupWindow: PopupWindow

    // Walks up the hierarchy to the nearest CoordinatorLayout or content frame, else the outermost FrameLayout seen
    private fun findContainer(view: View): ViewGroup? {
        var current: View? = view
        var lastFrameLayout: ViewGroup? = null

        while (current != null) {
            when (current) {
                is CoordinatorLayout -> return current
                is FrameLayout -> {
                    if (current.id == android.R.id.content) return current

                    lastFrameLayout = current
                }
            }

            current = (current.parent as? View)
        }

        return lastFrameLayout
    }

    /**
     * Fires for every dismissal event, such as timeout, swipe or dismiss(), so the popup never
     * stays open without its snackbar.
     */
    private val dismissCallback: Snackbar.Callback = object : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            popupWindow.dismiss()
        }
    }

    init {
        this.anchorView = findContainer(view) ?: view.rootView
        // The width is read from the anchor now, so it reflects the anchor's layout at
        // construction time.
        this.popupWindow = PopupWindow(view.rootView, anchorView.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textView: TextView = snackbar.view.findViewById(R.id.snackbar_text)
        // Removes the line limit so long messages wrap fully instead of being cut.
        textView.maxLines = Integer.MAX_VALUE
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.contentView = container
        attachDismissCallback()
    }

    fun show() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // x is the anchor's left edge on screen; y 0 with BOTTOM gravity puts the popup at the
        // bottom of the window.
        popupWindow.showAtLocation(anchorView, Gravity.START or Gravity.BOTTOM, location[0], 0)
        snackbar.show()
    }

    fun dismiss() {
        // Only dismisses the snackbar. popupWindow is closed later, from the registered
        // callback.
        snackbar.dismiss()
    }

    private fun attachDismissCallback() {
        snackbar.addCallback(dismissCallback)
    }

}
