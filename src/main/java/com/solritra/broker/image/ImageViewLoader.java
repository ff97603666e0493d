/*
 * Declares a single-method contract for anything that can put an image into a given ImageView.
 */
package com.solritra.broker.image;

import android.widget.ImageView;

public interface ImageViewLoader {
    void load(ImageView imageView);
}
