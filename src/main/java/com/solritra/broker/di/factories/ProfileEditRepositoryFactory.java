/*
 * Builds a ProfileEditRepository by passing a ProfileManager, a ProfileVoMapper and a
 * CountriesLoader to DependencyModule.provideProfileRepository. The three providers stay
 * unresolved until get(), which pulls one value from each in constructor order. It hands them to
 * the static provideProfileEditRepository for the module call and the null check. The mapper
 * provider can be a ProfileVoMapperFactory, since that type implements Factory<ProfileVoMapper>.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.profile.edit.ProfileEditRepository;
import com.solritra.broker.modules.v2.profile.edit.ProfileVoMapper;
import com.solritra.broker.trading.CountriesLoader;
import com.solritra.broker.trading.ProfileManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileEditRepositoryFactory implements Factory<ProfileEditRepository>  {
  private final DependencyModule module;

  private final Provider<ProfileManager> profileProvider;

  /**
   * Yields the mapper passed as the module's second argument.
   */
  private final Provider<ProfileVoMapper> editProvider;

  /**
   * Yields the CountriesLoader passed as the module's third argument.
   */
  private final Provider<CountriesLoader> settingsProvider;

  public ProfileEditRepositoryFactory(DependencyModule module, Provider<ProfileManager> profileProvider,
      Provider<ProfileVoMapper> editProvider, Provider<CountriesLoader> settingsProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.editProvider = editProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProfileEditRepository get() {
    return provideProfileEditRepository(module, profileProvider.get(), editProvider.get(), settingsProvider.get());
  }

  public static ProfileEditRepositoryFactory create(DependencyModule module,
      Provider<ProfileManager> profileProvider, Provider<ProfileVoMapper> editProvider,
      Provider<CountriesLoader> settingsProvider) {
    return new ProfileEditRepositoryFactory(module, profileProvider, editProvider, settingsProvider);
  }

  /**
   * A null repository from the module throws NullPointerException with the message below.
   */
  public static ProfileEditRepository provideProfileEditRepository(DependencyModule instance,
      ProfileManager profileManager, ProfileVoMapper profileEditMapper,
      CountriesLoader settingsRemoteDataSource) {
    return Preconditions.checkNotNull(instance.provideProfileRepository(profileManager, profileEditMapper, settingsRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
