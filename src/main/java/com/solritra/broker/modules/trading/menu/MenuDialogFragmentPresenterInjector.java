/*
 * Sets the three injectable fields of MenuDialogFragmentPresenter. injectMembers draws one object
 * from each provider and writes it through a matching static setter. The static setters can also
 * be called directly with ready objects.
 */
package com.solritra.broker.modules.trading.menu;

import com.solritra.broker.trading.AvatarManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.features.flavor.menu.dialog.MenuDialogConfigSource;

import dagger.MembersInjector;

/**
 * Static setters for the presenter's fields. All three must be set before onCreate() uses the
 * repositories.
 */
public final class MenuDialogFragmentPresenterInjector implements MembersInjector<MenuDialogFragmentPresenter> {
  /**
   * One provider for each presenter field. Nothing is fetched until injectMembers runs.
   */
  private final javax.inject.Provider<AvatarManager> avatarRepositoryProvider;
  private final javax.inject.Provider<ProfileManager> profileRepositoryProvider;
  private final javax.inject.Provider<MenuDialogConfigSource> menuConfigProvider;

  public MenuDialogFragmentPresenterInjector(javax.inject.Provider<AvatarManager> avatarRepositoryProvider, javax.inject.Provider<ProfileManager> profileRepositoryProvider, javax.inject.Provider<MenuDialogConfigSource> menuConfigProvider) {
    this.avatarRepositoryProvider = avatarRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.menuConfigProvider = menuConfigProvider;
  }

  public static dagger.MembersInjector<MenuDialogFragmentPresenter> create(javax.inject.Provider<AvatarManager> avatarRepositoryProvider, javax.inject.Provider<ProfileManager> profileRepositoryProvider, javax.inject.Provider<MenuDialogConfigSource> menuConfigProvider) {
    return new MenuDialogFragmentPresenterInjector(avatarRepositoryProvider, profileRepositoryProvider, menuConfigProvider);
  }

  @Override
  public void injectMembers(MenuDialogFragmentPresenter instance) {
    // Each provider is called once per injection, in the order avatar, profile, config.
    injectAvatarRepository(instance, avatarRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectMenuConfig(instance, menuConfigProvider.get());
  }

  public static void injectAvatarRepository(MenuDialogFragmentPresenter instance, AvatarManager avatarRepository) {
    instance.avatarRepository = avatarRepository;
  }

  public static void injectProfileRepository(MenuDialogFragmentPresenter instance,
      ProfileManager profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * menuConfig supplies the layout id and the cancelable flag that the presenter reads later.
   */
  public static void injectMenuConfig(MenuDialogFragmentPresenter instance, MenuDialogConfigSource menuConfig) {
    instance.menuConfig = menuConfig;
  }
}
