/*
 * Shows the demo balance as toolbar title text and animates its changes. With no previous amount
 * the text is set at once. Otherwise an AnimatorSet counts from the old amount to the new one over
 * one second and, only when the balance grows, flashes the text colour to a highlight and back.
 * One set is kept in balanceAnimator and cancelled on the next call or when the view leaves the
 * window.
 */
package com.solritra.broker.modules.trading.toolbar.components.demoBalance

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.helpers.CurrencyFormatter
import nucleus.factory.RequiresPresenter
import nucleus.view.NucleusLayout
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@RequiresPresenter(DemoBalanceToolbarViewPresenter::class)
class DemoBalanceToolbarView protected constructor() : NucleusLayout<DemoBalanceToolbarViewPresenter>(null) {

    @Inject lateinit var moneyFormatter: CurrencyFormatter

    /**
     * Holds the set that is playing, if any, so a later call or detaching can cancel it.
     */
    private var balanceAnimator: AnimatorSet? = null

    fun animateBalance(oldBalance: Long?, newBalance: Long) {
        // No previous value: show the new balance without animation
        if (oldBalance == null) {
            findViewById<TextView>(ViewIds.title).text = moneyFormatter.formatCurrency(newBalance)
            return
        }

        // A running animation is cancelled before the equality check, so a call with an unchanged
        // amount still stops it.
        if (balanceAnimator != null && balanceAnimator?.isRunning == true) {
            balanceAnimator?.cancel()
        }
        if (oldBalance == newBalance) return

        // Flash the title colour only when the balance grows
        val increasing = oldBalance < newBalance
        val colorAnimator = if (increasing) ObjectAnimator.ofInt(findViewById<TextView>(ViewIds.title),
                "textColor",
                Color.WHITE,
                highlightColor).apply {
            setEvaluator(ArgbEvaluator())
            // Each half lasts half the duration, and REVERSE with one repeat plays it back. The
            // colour goes white to highlight and back within the same second that the amount
            // counts.
            duration = animationDuration / 2
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
        } else {
            null
        }
        val valueAnimator = ValueAnimator().apply {
            setObjectValues(0f, 1f)
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            val diff = newBalance - oldBalance
            addUpdateListener { animation ->
                val value = oldBalance + ((animation.animatedValue as Float).toDouble() * diff).toLong()
                findViewById<TextView>(ViewIds.title).text = moneyFormatter.formatCurrency(value)
            }
        }
        balanceAnimator = AnimatorSet().apply {
            if (colorAnimator != null) {
                playTogether(colorAnimator, valueAnimator)
            } else {
                playTogether(valueAnimator)
            }
        }
        balanceAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        balanceAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private val highlightColor: Int = Color.parseColor("#ffcc00")

        private val animationDuration: Long = TimeUnit.SECONDS.toMillis(1)
    }
}
