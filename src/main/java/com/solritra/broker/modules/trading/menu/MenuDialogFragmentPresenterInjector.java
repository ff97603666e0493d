package com.solritra.broker.modules.trading.menu;

import com.solritra.broker.trading.AvatarManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.features.flavor.menu.dialog.MenuDialogConfigSource;

import dagger.MembersInjector;

/**
 * Static setters for the presenter's fields. All three must be set before b() uses the
 * repositories.
 */
public final class MenuDialogFragmentPresenterInjector implements MembersInjector<MenuDialogFragmentPresenter> {
  public static void injectAvatarRepository(MenuDialogFragmentPresenter instance, AvatarManager avatarRepository) {
    instance.avatarRepository = avatarRepository;
  }

  public static void injectProfileRepository(MenuDialogFragmentPresenter instance,
      ProfileManager profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectMenuConfig(MenuDialogFragmentPresenter instance, MenuDialogConfigSource menuConfig) {
    instance.menuConfig = menuConfig;
  }
}
