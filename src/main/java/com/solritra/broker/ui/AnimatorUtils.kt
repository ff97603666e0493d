/*
 * Builds and stops alpha animations for views. fadeAnimator makes a single fade, and playSequence
 * chains animators into a set that restarts itself after each full run. Cancelling is the only way
 * to end that loop. The create and stop functions forward to these under other names.
 */
package com.solritra.broker.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Fade animations of loading placeholders.
 */
object AnimatorUtils {

    /**
     * Alpha from [from] to [to] over [duration] ms.
     */
    @JvmStatic
    fun fadeAnimator(view: View, from: Float, to: Float, duration: Long): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(duration)

    @JvmStatic
    fun createFadeAnimator(view: View, from: Float, to: Float, duration: Long): Animator =
        fadeAnimator(view, from, to, duration)

    /**
     * The animators one after another, the whole sequence repeating until cancelled.
     */
    @JvmStatic
    fun playSequence(animators: List<Animator>): AnimatorSet {
        val set = AnimatorSet()
        set.playSequentially(animators)
        set.addListener(object : android.animation.AnimatorListenerAdapter() {
            // A cancel also triggers onAnimationEnd, and this flag keeps that end from restarting
            // the set.
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                // Cleared on each start, so a set cancelled once can be started again and loop as
                // before.
                cancelled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    // Restarting the set replays the whole sequence from its first animator.
                    animation.start()
                }
            }
        })
        return set
    }

    @JvmStatic
    fun createAnimatorSet(animators: List<Animator>): AnimatorSet = playSequence(animators)

    @JvmStatic
    fun cancelAnimator(animator: Animator) {
        // On a set from playSequence this sets the cancelled flag, which ends the loop.
        animator.cancel()
    }

    @JvmStatic
    fun stop(animator: Animator) {
        cancelAnimator(animator)
    }
}
