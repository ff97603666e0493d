/*
 * Animates a highlight drawable across the filled part of a ProgressBar and draws a white
 * rectangle near the end of that part. All geometry comes from the bounds of the progress layer in
 * a LayerDrawable progress drawable. On API 21 that band is recentered vertically. Two 500 ms
 * animators run in sequence. First the highlight's left edge slides toward the progress end, and
 * then its right edge grows back out from the left. A listener restarts the set whenever it ends,
 * so the blink loops while the view is attached. Detaching cancels the loop. onLayout and
 * setProgress keep the white rectangle in step with the progress.
 */
package com.solritra.broker.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.solritra.tournaments.R

@Suppress("PrivatePropertyName")
class BlinkProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ProgressBar(context, attrs, defStyleAttr, defStyleRes) {

    private var animatorSet: AnimatorSet? = null
    private val fillBounds = Rect()
    private val trackBounds = Rect()
    /**
     * This is kept as one instance so cancelBlinkAnimation can remove it before cancelling.
     * Cancelling an AnimatorSet notifies onAnimationEnd, which would otherwise restart the loop.
     */
    private val blinkListener = BlinkAnimatorListener()
    private val paint = Paint()

    private val blinkDrawable = ContextCompat.getDrawable(context, R.drawable.blink_drawable)!!
    /**
     * On API 21 this is used as the height of the centered band.
     */
    private val edgeMargin = resources.getDimensionPixelOffset(R.dimen.margin_xxs)

    init {
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.isAntiAlias = true
    }


    /**
     * Yields an empty Rect when the progress drawable is not a LayerDrawable or has no progress
     * layer, which makes every derived width zero.
     */
    private val boundDrawable: Rect
        get() = when (progressDrawable) {
            is LayerDrawable -> (progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)?.let {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
                    createCenteredBounds(it.bounds)
                else
                    it.bounds
            }
            else -> null
        } ?: Rect()

    /**
     * For example, progress 30 with max 100 gives 0.3.
     */
    private val progressScale: Float
        get() = progress.toFloat() / max

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startBlinkAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelBlinkAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Drawable bounds are in content coordinates, so the canvas is shifted by the padding
        // first.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        blinkDrawable.draw(canvas)

        canvas.drawRect(trackBounds, paint)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val boundDrawable = this.boundDrawable
        trackBounds.top = boundDrawable.top
        trackBounds.bottom = boundDrawable.bottom

        fillBounds.top = boundDrawable.top
        fillBounds.bottom = boundDrawable.bottom
        updateTrackBounds(boundDrawable)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)

        // The super constructor calls setProgress before the fields are initialized
        @Suppress("SENSELESS_COMPARISON")
        if (trackBounds != null) {
            updateTrackBounds(boundDrawable)
        }
    }

    private fun cancelBlinkAnimation() {
        animatorSet?.removeListener(blinkListener)
        animatorSet?.cancel()
        animatorSet = null
    }

    private fun startBlinkAnimation() {
        // Cancels before starting so that re-attaching never leaves two sets restarting each
        // other.
        cancelBlinkAnimation()

        val animatorSet = AnimatorSet()

        val fillEnd = createFillAnimator(AccelerateInterpolator(1.2f)) { updateFillEnd(it.animatedValue as Float) }
        val fillStart = createFillAnimator(DecelerateInterpolator(1.2f)) { updateFillStart(it.animatedValue as Float) }
        // fillStart runs first and fillEnd follows it.
        animatorSet.play(fillEnd).after(fillStart)
        animatorSet.addListener(blinkListener)

        animatorSet.start()

        this.animatorSet = animatorSet
    }

    private fun updateFillStart(value: Float) {
        val boundDrawable = this.boundDrawable
        val progressScale = this.progressScale

        // For example, with a right edge of 200 and a scale of 0.5, the right stays at 100 while
        // the left moves from 0 to 100, so the highlight shrinks from the left until it is empty.
        fillBounds.left = Math.round(boundDrawable.right.toFloat() * value * progressScale)
        fillBounds.right = Math.round(boundDrawable.right.toFloat() * progressScale)
        blinkDrawable.bounds = fillBounds
        invalidate()
    }

    private fun updateTrackBounds(boundDrawable: Rect) {
        // For example, with a right edge of 200, a scale of 0.5 and a band 10 tall, trackWidth is
        // 100, height is 90 and margin is 5. That gives a rect from 95 to 100. At zero progress
        // the rect is empty.
        val trackWidth = Math.round(progressScale * boundDrawable.right)
        val height = trackWidth.takeIf { it > 0 }?.let { it - boundDrawable.bottom + boundDrawable.top } ?: 0
        val margin = (trackWidth - height) / 2

        trackBounds.right = trackWidth
        trackBounds.left = margin + height
    }

    private fun updateFillEnd(value: Float) {
        val boundDrawable = this.boundDrawable

        val progressScale = this.progressScale

        fillBounds.left = boundDrawable.left
        // The right edge grows from 0 to the progress end, so the highlight reappears from the
        // left.
        fillBounds.right = Math.round(progressScale * value * boundDrawable.right)
        blinkDrawable.bounds = fillBounds
        invalidate()

    }

    private fun createCenteredBounds(rect: Rect): Rect {
        // Uses the view's own height. For example, a view 40 tall with an edgeMargin of 4 gives a
        // band from 18 to 22.
        val top = (this.bottom - this.top - this.edgeMargin) / 2
        val bottom = top + this.edgeMargin
        return Rect(rect.left, top, rect.right, bottom)
    }

    private fun createFillAnimator(interpolator: Interpolator, callback: (ValueAnimator) -> Unit): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.addUpdateListener(AnimatorUpdateAdapter(callback))
        animator.interpolator = interpolator
        animator.duration = 500L
        return animator
    }

    inner class BlinkAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // Reads the field, which is null after cancelBlinkAnimation, so a cancelled set is
            // never restarted from here.
            animatorSet?.start()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
