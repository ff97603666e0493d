/*
 * Builds an animated vector drawable from a resource and starts it at once. When loop is true, an
 * end-of-animation callback posts a restart to the UI thread, so the drawable keeps running.
 */
@file:JvmName("AnimatedVectorHelper")

package com.solritra.broker.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.solritra.broker.concurrency.UiThread

fun loadAnimatedVector(context: Context, resId: Int, loop: Boolean): Drawable {
    val vault = AnimatedVectorDrawableCompat.create(context, resId)
            ?: throw IllegalArgumentException("Not found vector-animated by id : $resId")
    if (loop){
        // Restart the animation each time it ends.
        vault.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                UiThread.post(Runnable { vault.start() })
            }
        })
    }
    vault.start()
    return vault
}
