package com.solritra.broker.image;

import com.squareup.picasso.Picasso;

public final class PicassoImageLoaderFactory implements g.c.c_2<ImageLoader> {

    private final j.a.a<Picasso> picassoProvider;

    public PicassoImageLoaderFactory(j.a.a<Picasso> picassoProvider) {
        this.picassoProvider = picassoProvider;
    }

    public static PicassoImageLoaderFactory create(j.a.a<Picasso> picassoProvider) {
        return new PicassoImageLoaderFactory(picassoProvider);
    }

    @Override
    public ImageLoader get() {
        return new ImageLoader(picassoProvider.get());
    }
}
