/*
 * Draws a filled circle with a stroked arc on top of it. The arc starts at the top and sweeps
 * clockwise in proportion to a progress value from 0 to 100. onSizeChanged derives the center,
 * radius and arc bounds from the view size and the stroke width, and draw only reads those cached
 * values. Changing strokeWidth reruns that derivation with the current size. Both colors come from
 * theme attributes at construction and can be replaced later.
 */
package com.solritra.broker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.ixlera.sdk.R

class ArcProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    deffStyleAttr: Int = 0,
    deffStyleRes: Int = 0
) : View(context, attrs, deffStyleAttr, deffStyleRes) {
    private val fillPaint: Paint
    private val progressPaint: Paint

    private var radius: Float = 0f
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    @Suppress("PropertyName")
    private var _arcBounds: RectF

    private var sweepAngle: Float = 0f

    var strokeWidth: Float = 0f
        set(strokeWidth) {
            if (field != strokeWidth) {
                field = strokeWidth
                fillPaint.strokeWidth = strokeWidth
                progressPaint.strokeWidth = strokeWidth
                // Calls onSizeChanged directly with the current size so the radius and arc bounds
                // pick up the new stroke width without waiting for a real resize. During init the
                // width and height are still 0.
                onSizeChanged(width, height, width, height)
                requestLayout()
                invalidate()
            }
        }

    init {
        fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = resolveThemeColor(context, R.attr.colorPrimary)
        fillPaint.isAntiAlias = true

        progressPaint = Paint()
        progressPaint.style = Paint.Style.STROKE
        progressPaint.color = resolveThemeColor(context, R.attr.colorAccent)
        progressPaint.isAntiAlias = true

        // At construction the width and height are 0, so this starts as an empty rect until
        // onSizeChanged replaces it.
        _arcBounds = RectF(0f, 0f, width.toFloat(), height.toFloat())

        // This is assigned after both paints exist because the setter writes into them. If the
        // dimension is 0 the setter sees no change and does nothing.
        strokeWidth = resources.getDimension(com.solritra.tournaments.R.dimen.divider_size)
    }

    private fun resolveThemeColor(context: Context, themeAttribute: Int): Int {
        val outValue = TypedValue()
        context.theme.resolveAttribute(themeAttribute, outValue, true)
        // resolveAttribute with resolveRefs true follows references, and data holds the color when
        // the attribute resolves to a plain color value.
        return outValue.data
    }

    private fun clamp(v: Int, min: Int, max: Int): Int {
        return Math.max(min, Math.min(v, max))
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        canvas.drawCircle(centerX, centerY, radius, fillPaint)
        canvas.drawArc(_arcBounds, -90f, sweepAngle, false, progressPaint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = (w.toFloat() / 2)
        centerY = (h.toFloat() / 2)
        // The radius is inset by half the stroke. For example, a 100x60 view with a stroke of 4
        // gives a center of (50,30) and a radius of 28.
        radius = Math.min(centerX, centerY) - strokeWidth / 2
        // The arc's oval is inset by the full stroke width on every side and follows the view's
        // aspect ratio, not the circle's radius.
        _arcBounds = RectF(strokeWidth, strokeWidth, (w).toFloat() - strokeWidth, (h).toFloat() - strokeWidth)
    }

    fun setColorProgress(colorPrimary: Int) {
        fillPaint.color = colorPrimary
        invalidate()
    }

    fun setAccentColorProgress(accentColor: Int) {
        progressPaint.color = accentColor
        invalidate()

    }

    fun setProgress(progress: Int) {
        val arcProgress = clamp(progress, 0, 100)
        // For example, 25 gives 90 degrees, 150 is clamped to 100 and gives 360, and -5 gives 0.
        val sweepAngle = arcProgress / 100f * 360
        this.sweepAngle = sweepAngle
        invalidate()
    }

    companion object {
    }
}
