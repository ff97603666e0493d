/*
 * Prerenders one halo bitmap per animation frame at construction, so drawing only looks one up by
 * index. Each frame paints a radial gradient from the glow colour to transparent whose radius
 * grows with progress, and in the later half its opacity falls. All frames share one paint and are
 * built in order, which the alpha handling relies on.
 */
package com.solritra.broker.modules.trading.charts.annotations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import com.solritra.broker.ui.ViewUtils
import com.solritra.tournaments.R

internal class GlowShadowCache(context: Context) {
    private val shadowBitmaps: MutableList<Bitmap> = ArrayList()
    private val glowColor = ViewUtils.getColor(context, R.color.colorChartGlowPointInner)
    private val paint: Paint = Paint()

    private fun getShadowRadius(frameIndex: Int): Float {
        // Gives progress from 1/157 for the first built frame up to exactly 1 for the last.
        return frameIndex.toFloat() / GlowConfig.getFrameCount().toFloat()
    }

    fun getShadowBitmap(frameIndex: Int): Bitmap {
        // List index i holds the frame built for frameIndex i + 1; valid indices are 0 to
        // frameCount - 1, and any other value throws.
        return shadowBitmaps[frameIndex]
    }

    private fun buildShadows() {
        for (frameIndex in 1..GlowConfig.getFrameCount()) {
            val shadowBitmap = Bitmap.createBitmap(
                    GlowConfig.getGlowSize(),
                    GlowConfig.getGlowSize(),
                    Bitmap.Config.ARGB_8888)
            drawShadow(getShadowRadius(frameIndex), Canvas(shadowBitmap))
            shadowBitmaps.add(shadowBitmap)
        }
    }

    private fun drawShadow(percentComplete: Float, canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // тут пытаемся сделать такой эффект, при котором круг становится тухлым где-то в середине анимации
        if (percentComplete > 0.5f) {
            // Alpha is only reassigned past the midpoint and persists on the shared paint, so
            // earlier frames keep full opacity; p = 0.75 gives 255 - 127 = 128, and p = 1 gives 0.
            paint.alpha = 255 - (255 * (1.0f - 2.0f * (1.0f - percentComplete))).toInt()
        }
        // This is the gradient extent; the filled circle uses half of it, so the circle's rim
        // shows the gradient about halfway to transparent.
        val radius = (percentComplete * (GlowConfig.getGlowSize() - GlowConfig.getStrokeWidth() / 2)).toFloat()
        val cX = GlowConfig.getGlowSize() / 2f
        val shader = RadialGradient(cX, cX, radius, glowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        paint.shader = shader
        canvas.drawCircle(cX, cX, radius / 2, paint)
    }

    init {
        paint.style = Paint.Style.FILL
        // LIGHTEN keeps the brighter of source and destination in each channel.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
        paint.alpha = 0xFF
        buildShadows()
    }
}
