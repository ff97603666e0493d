/*
 * Places a pulsing glow marker on a chart at a data coordinate pushed in through the viewport
 * listener, and hides it while that point is off screen. The annotation centres a private view on
 * the coordinate. That view runs a looping animator whose eased progress picks one of the
 * prerendered halo bitmaps from a cache shared by every instance, then paints a small solid dot on
 * top. The constructor creates the cache before any view can draw.
 */
package com.solritra.broker.modules.trading.charts.annotations

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.solritra.broker.modules.trading.charts.ViewportListener
import com.solritra.broker.ui.ViewUtils
import com.solritra.tournaments.R
import com.ixvevio.charting.visuals.annotations.CustomAnnotation
import com.ixvevio.charting.visuals.annotations.HorizontalAnchorPoint
import com.ixvevio.charting.visuals.annotations.VerticalAnchorPoint
import kotlin.math.floor

internal class GlowAnnotation(context: Context) : CustomAnnotation(context), ViewportListener {

    companion object {
        /**
         * Built by the first annotation constructed and reused by all later ones, so the halo
         * bitmaps are rendered once rather than per marker.
         */
        private var sharedShadowCache: GlowShadowCache? = null
    }

    private val glowView = GlowView(context)

    init {
        if (sharedShadowCache == null) {
            sharedShadowCache = GlowShadowCache(context)
        }

        contentView = glowView
        horizontalAnchorPoint = HorizontalAnchorPoint.Center
        verticalAnchorPoint = VerticalAnchorPoint.Center
    }

    /**
     * Coordinates are stored even while detached, so a later attach starts at the latest position;
     * visibility and placement are only touched once attached.
     */
    override fun onViewportChanged(cX: Double, cY: Double, inViewport: Boolean) {
        x1 = cX
        y1 = cY
        if (isAttached) {
            if (inViewport) {
                makeVisible()
                updateAnnotationPlacement()
                refresh()
            } else {
                makeInvisible()
            }
        }
    }

    private class GlowView(context: Context) : View(context) {
        private val glowColor = ViewUtils.getColor(context, R.color.colorChartGlowPointInner)
        /**
         * Each cycle runs for 2500 ms, the same span GlowConfig divides into frames, so one pass
         * walks the whole cached sequence.
         */
        private val animator = ValueAnimator.ofFloat(0f, 1f)
        private var fraction = 0f
        private val bounds = Rect(0, 0, GlowConfig.getGlowSize(), GlowConfig.getGlowSize())
        private val interpolator = CubicInterpolator
        private val paint: Paint = Paint()
        /**
         * Each attach registers listeners anew; detach removes them, so repeated attach cycles do
         * not stack duplicate update listeners.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            with(animator) {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 2500L
                setInterpolator(this@GlowView.interpolator)
                addUpdateListener {
                    // animatedFraction has already passed through the cubic interpolator, so it
                    // lies in 0..1 but rises slowly at first.
                    fraction = animatedFraction
                    invalidate()
                }
                addListener(EmptyAnimatorListener())
                start()
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            animator.cancel()
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // A zero fraction leaves the view blank at the very start of each cycle.
            if (fraction > 0f) {
                val frameIndex = toFrameIndex(fraction)
                sharedShadowCache?.getShadowBitmap(frameIndex)
                        ?.let {
                            // Using the same rect as source and destination draws the bitmap
                            // unscaled from the top-left corner, since both span glowSize by
                            // glowSize.
                            canvas.drawBitmap(it, bounds, bounds, null)
                        }
                val cX = GlowConfig.getGlowSize() / 2f
                canvas.drawCircle(cX, cX, GlowConfig.getStrokeWidth(), paint)
            }
        }

        init {
            paint.style = Paint.Style.FILL
            paint.color = glowColor
            paint.isAntiAlias = true

            minimumHeight = GlowConfig.getGlowSize()
            minimumWidth = GlowConfig.getGlowSize()
        }

        /**
         * With 157 frames the last index is 156; fraction 0.5 gives floor(78.0) = 78 and fraction
         * 1 gives 156, so the result stays inside the cache.
         */
        private fun toFrameIndex(fraction: Float): Int {
            return floor(GlowConfig.getLastFrameIndex() * fraction).toInt()
        }

        object CubicInterpolator : TimeInterpolator {
            override fun getInterpolation(input: Float): Float {
                // Cubing slows the start: input 0.5 yields 0.125, which maps to frame floor(156 *
                // 0.125) = 19.
                return input * input * input
            }
        }

        class EmptyAnimatorListener : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
                // Each repeat is routed to the start handler, and both are empty.
                onAnimationStart(animator)
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        }
    }
}
