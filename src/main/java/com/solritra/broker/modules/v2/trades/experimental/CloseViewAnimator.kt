/*
 * Shows and hides a close view. show() fades it in from transparent while sliding it down by one
 * icon-size dimension over 300 ms. showInstantly() sets the same end state at once, and hide()
 * takes the view out of layout.
 */
package com.solritra.broker.modules.v2.trades.experimental

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import com.solritra.tournaments.R

class CloseViewAnimator(private val closeView: View) {

    private val closeOffset =
        closeView.context.resources.getDimension(R.dimen.icon_system_m)
    private var animation: ViewPropertyAnimatorCompat? = null

    private fun animateIn(): ViewPropertyAnimatorCompat {
        closeView.visibility = View.VISIBLE
        closeView.alpha = 0f
        closeView.translationY = -closeOffset

        return ViewCompat.animate(closeView)
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator(1.1f))
    }

    fun hide() {
        animation = null
        closeView.visibility = View.GONE
    }

    fun showInstantly() {
        closeView.visibility = View.VISIBLE
        closeView.alpha = 1f
        closeView.translationY = 0f
    }

    fun show() {
        // A second show() during the fade does nothing; the end action clears the field so a later
        // call can animate again.
        if (animation == null) {
            animation = animateIn().withEndAction {
                animation = null
            }
            animation?.start()
        }
    }
}
