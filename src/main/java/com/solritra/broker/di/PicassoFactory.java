package com.solritra.broker.di;

import com.squareup.picasso.Picasso;

import g.c.c_2;
import g.c.d_2;

/**
 * Supplies the Picasso from createPicasso and takes no input besides the module.
 */
public final class PicassoFactory implements c_2<Picasso> {
  private final AppDependencies module;

  public PicassoFactory(AppDependencies module) {
    this.module = module;
  }

  public static PicassoFactory create(AppDependencies module) {
    return new PicassoFactory(module);
  }

  public static Picasso providePicasso(AppDependencies module) {
    Picasso picasso = module.createPicasso();
    d_2.a(picasso, "Cannot return null from a non-@Nullable @Provides method");
    return picasso;
  }

  @Override
  public Picasso get() {
    return providePicasso(module);
  }
}
