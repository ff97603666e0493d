/*
 * Dagger factory that builds a fresh ImageLoader around a Picasso instance each time get is
 * called, asking the Picasso provider again on every call; create is a static shortcut for the
 * constructor.
 */
package com.solritra.broker.image;

import com.squareup.picasso.Picasso;

public final class PicassoImageLoaderFactory implements dagger.internal.Factory<ImageLoader> {

    private final javax.inject.Provider<Picasso> picassoProvider;

    public PicassoImageLoaderFactory(javax.inject.Provider<Picasso> picassoProvider) {
        this.picassoProvider = picassoProvider;
    }

    public static PicassoImageLoaderFactory create(javax.inject.Provider<Picasso> picassoProvider) {
        return new PicassoImageLoaderFactory(picassoProvider);
    }

    @Override
    public ImageLoader get() {
        return new ImageLoader(picassoProvider.get());
    }
}
