/*
 * Shows an AccountSpinnerView as a drop-down below an anchor, over a translucent background, and
 * the spinner's callback dismisses it. Only showAsDropDown is supported, since showAtLocation
 * throws. The drop-down path sets the height and then moves the account container sideways.
 */
package com.solritra.broker.navigation.screens.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.v2.trading.accounts.presentation.AccountSpinnerView
import com.solritra.tournaments.R

class AccountsSelectorPopup(context: Context) :
        PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    private val anchorWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.width_accounts_selector)

    private val accountsSpinnerView: AccountSpinnerView

    init {
        val contentView = AccountSpinnerView(context) {
            dismiss()
        }
        this.accountsSpinnerView = contentView
        ColorDrawable(ContextCompat.getColor(context, R.color.colorDeepSpace)).apply {
            // An alpha of 179 out of 255 leaves the colour about 70% opaque.
            alpha = 179
        }.also { background ->
            setBackgroundDrawable(background)
        }
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true

        setContentView(contentView)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        animationStyle = 0
        val anchorLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        // The height is the screen height minus the anchor's bottom edge in the window. For
        // example, a 1920 px screen and an anchor at y 200 with height 100 give 1620.
        height = displayMetrics.heightPixels - (anchorLocation[1] + anchor.height)
        super.showAsDropDown(anchor, xoff, yoff, gravity)

        val width = (anchorWidth - anchor.width) / 2
        val animatedView = accountsSpinnerView.findViewById<LinearLayout>(ViewIds.accountContainer)
        // Shifts the container left by half the difference between the selector width and the
        // anchor width. For example, a selector of 300 and an anchor of 200 at x 50 put the
        // container at x 0.
        animatedView.x = (anchorLocation[0] - width).toFloat()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        throw IllegalStateException("Allowed use this PopupWindow as drown down!")
    }

    companion object
}
