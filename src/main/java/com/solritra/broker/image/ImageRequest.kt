package com.solritra.broker.image

import android.widget.ImageView
import androidx.core.view.doOnNextLayout
import com.solritra.broker.ui.RoundedTransformation
import com.squareup.picasso.RequestCreator

class ImageRequest(private val request: RequestCreator,
                   private val radius: Int) : ImageViewLoader {

    override fun load(imageView: ImageView) {
        var width = imageView.width
        var height = imageView.height
        // Not laid out yet: fall back to the size from the layout params
        if (width <= 0 || height <= 0) {
            width = imageView.layoutParams.width
            height = imageView.layoutParams.height
        }
        // Params of match_parent or wrap_content give no size: load once the view is laid out
        if (width <= 0 || height <= 0) {
            imageView.doOnNextLayout { load(imageView) }
            return
        }
        request.centerCrop()
        request.resize(width, height)
        request.onlyScaleDown()
        // Margin is left at zero, so the rounding reaches the bitmap's edges.
        request.transform(RoundedTransformation(radius))
        request.into(imageView)
    }
}
