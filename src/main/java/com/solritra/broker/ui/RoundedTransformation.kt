/*
 * Redraws a bitmap with rounded corners for Picasso. The source becomes a clamped shader, painted
 * through a rounded rectangle into a new ARGB bitmap of the same size, so pixels outside the shape
 * stay transparent.
 */
package com.solritra.broker.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Clips the source bitmap to a rounded rectangle inset by [margin].
 */
class RoundedTransformation @JvmOverloads constructor(private val radius: Int, private val margin: Int = 0) : Transformation {
    private val diameter: Int = radius * 2

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        drawRoundedRect(canvas, paint, width.toFloat(), height.toFloat())
        // The source is recycled here, so nothing may use it after transform returns.
        source.recycle()

        return bitmap
    }

    private fun drawRoundedRect(canvas: Canvas, paint: Paint, width: Float, height: Float) {
        // With width 100, height 60, margin 4 and radius 8, the rectangle spans 4 to 96 by 4 to
        // 56, with 8-pixel corner radii.
        canvas.drawRoundRect(RectF(
                margin.toFloat(), margin.toFloat(), (
                width - margin).toFloat(), (height - margin).toFloat()),
                radius.toFloat(),
                radius.toFloat(),
                paint)
    }

    /**
     * The key names every parameter, so results with different rounding are cached apart.
     */
    override fun key(): String {
        return "RoundedTransformation(radius=$radius, margin=$margin, diameter=$diameter)"
    }
}
