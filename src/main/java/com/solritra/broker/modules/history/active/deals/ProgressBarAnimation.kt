/*
 * Android Animation that moves a ProgressBar's progress from startValue to endValue in step with
 * the interpolatedTime the framework supplies on each frame.
 */
package com.solritra.broker.modules.history.active.deals

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(
        private val progressBar: ProgressBar,
        private val startValue: Float,
        private val endValue: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // With start 20, end 80 and interpolatedTime 0.5 this gives 50. toInt truncates, so 49.9
        // sets 49.
        val value: Float = startValue + (endValue - startValue) * interpolatedTime
        progressBar.progress = value.toInt()
    }
}
