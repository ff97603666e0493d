/*
 * Starts a Picasso request for the URL, paired with a corner radius.
 */
package com.solritra.broker.image

import com.squareup.picasso.Picasso

class ImageLoader(private val picasso: Picasso) {

    fun load(url: String?, radius: Int): ImageViewLoader {
        return ImageRequest(picasso.load(url), radius)
    }

}
