/*
 * Holds fixed sizes and frame math shared by the glow view and its bitmap cache, computed once
 * from display density when the companion is first used.
 */
package com.solritra.broker.modules.trading.charts.annotations

import com.solritra.broker.ui.ViewUtils
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor

internal class GlowConfig {
    companion object {
        private val msPerFrame = floor(TimeUnit.SECONDS.toMillis(1) / 60.toDouble())
        private val glowSize = ViewUtils.dpToPx(65f).toInt()
        private val strokeWidth = ViewUtils.dpToPx(3f)
        /**
         * msPerFrame is floor(1000 / 60.0) = 16, so a 2500 ms cycle needs ceil(2500 / 16) =
         * ceil(156.25) = 157 frames, with indices 0 to 156.
         */
        private val frameCount = ceil(2500L / msPerFrame).toInt()
        private val lastFrameIndex = frameCount - 1

        fun getLastFrameIndex(): Int {
            return lastFrameIndex
        }

        fun getGlowSize(): Int {
            return glowSize
        }

        fun getStrokeWidth(): Float {
            return strokeWidth
        }

        fun getFrameCount() = frameCount
    }
}
