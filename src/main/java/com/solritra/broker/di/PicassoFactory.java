/*
 * Exposes the Picasso instance from module.createPicasso. get forwards to the static
 * providePicasso, which checks that the module did not return null.
 */
package com.solritra.broker.di;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoFactory implements Factory<Picasso> {
  private final AppDependencies module;

  public PicassoFactory(AppDependencies module) {
    this.module = module;
  }

  public static PicassoFactory create(AppDependencies module) {
    return new PicassoFactory(module);
  }

  public static Picasso providePicasso(AppDependencies module) {
    Picasso picasso = module.createPicasso();
    // A null Picasso makes this throw NullPointerException with the message instead of reaching
    // callers.
    Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable @Provides method");
    return picasso;
  }

  @Override
  public Picasso get() {
    return providePicasso(module);
  }
}
