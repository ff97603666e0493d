/*
 * Supplies a ProfileVoMapper from DependencyModule.provideProfileMapper. The factory has no
 * dependencies of its own, so get() just forwards the stored module to the static
 * provideProfileVoMapper. That method makes the call and throws NullPointerException on a null
 * result.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.profile.edit.ProfileVoMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileVoMapperFactory implements Factory<ProfileVoMapper>  {
  private final DependencyModule module;

  public ProfileVoMapperFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public ProfileVoMapper get() {
    return provideProfileVoMapper(module);
  }

  public static ProfileVoMapperFactory create(DependencyModule module) {
    return new ProfileVoMapperFactory(module);
  }

  public static ProfileVoMapper provideProfileVoMapper(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideProfileMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
