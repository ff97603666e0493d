/*
 * Adapts a Kotlin lambda to ValueAnimator.AnimatorUpdateListener and passes the animator to the
 * callback on every animation frame.
 */
package com.solritra.broker.views

import android.animation.ValueAnimator

internal class AnimatorUpdateAdapter(private val callback: (ValueAnimator) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback(animation)
    }
}
