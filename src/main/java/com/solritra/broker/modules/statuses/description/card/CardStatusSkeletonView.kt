/*
 * Loading placeholder that inflates its skeleton layout on attach and pulses its own alpha while
 * status data loads; CardStatusView starts and stops the pulse.
 */
package com.solritra.broker.modules.statuses.description.card

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.solritra.broker.ui.AnimatorUtils
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.view_your_status_skeleton.view.*

class CardStatusSkeletonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // Assigned only in startAnimation, so calling stopAnimation first throws
    // UninitializedPropertyAccessException.
    private lateinit var animatorSet: AnimatorSet

    fun stopAnimation() {
        AnimatorUtils.cancelAnimator(animatorSet)
    }

    fun startAnimation() {
        // Two 800 ms fades in sequence, from full to half opacity and back, make one 1.6 s pulse.
        animatorSet =
                AnimatorUtils.playSequence(listOf(AnimatorUtils.fadeAnimator(this, 1f, 0.5f, 800),
                        AnimatorUtils.fadeAnimator(this, 0.5f, 1f, 800)))
        animatorSet.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflation happens on attach rather than in the constructor, so crystalSkeleton exists
        // only after this line.
        inflate(context, R.layout.view_your_status_skeleton, this)
        crystalSkeleton
                .setBackgroundColorProgress(ContextCompat.getColor(context, R.color.colorSpaceLighter))
    }
}
