/*
 * Holds what the status view draws: ring progress, icon resource and tint color.
 */
package com.solritra.broker.modules.statuses.current

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class StatusVO(
    val progress: Int,
    @DrawableRes
    val icon: Int,
    @ColorInt
    val color: Int
) {
    companion object {
        private val EMPTY = StatusVO(0, 0, 0)

        /**
         * Returns the one shared instance each time.
         */
        fun empty() = EMPTY
    }
}
