/*
 * Colors the progress layer of a progress bar. API 21 alone gets a color filter on that layer, and
 * every other level gets a tint list.
 */
package com.solritra.broker.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.widget.ProgressBar

fun ProgressBar.setProgressBackgroundColor(color: Int) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
        // This cast throws if the progress drawable is not a LayerDrawable.
        val layerDrawable = progressDrawable as LayerDrawable
        val progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress)
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    } else {
        progressTintList = ColorStateList.valueOf(color)
    }
}
