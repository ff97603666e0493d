/*
 * Presenter for MenuDialogFragment. It links the injected profile and avatar managers to the view.
 * onCreate injects the fields, registers for avatar changes and starts loading the profile's
 * avatar URL. onTakeView fills in the cached bitmap, the name and the id, and may open the inner
 * menu. Uploads from the view report back through bitmapListener. onDestroy removes the avatar
 * listener again.
 */
package com.solritra.broker.modules.trading.menu;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.concurrency.CallbackTask.ResultCallback;
import com.solritra.broker.trading.AvatarManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.features.flavor.menu.dialog.MenuDialogConfigSource;

import nucleus.presenter.Presenter;

public class MenuDialogFragmentPresenter extends Presenter<MenuDialogFragment> {

  protected MenuDialogConfigSource menuConfig;
  protected ProfileManager profileRepository;
  protected AvatarManager avatarRepository;

  /**
   * Forwards every avatar change, including null, to the view if one is attached.
   */
  private final AvatarManager.AvatarListener avatarListener = new AvatarManager.AvatarListener() {
    @Override public void onBitmapChanged(final Bitmap bitmap) {
      // Nothing happens when getView() returns null. A null bitmap is passed on, so the view shows
      // the default avatar.
      final MenuDialogFragment view = getView();
      if (view != null) {
        view.showAvatar(bitmap);
      }
    }
  };
  /**
   * Handles a finished upload. A null result is dropped, so the current avatar stays on screen.
   */
  private final ResultCallback<Bitmap> bitmapListener = new ResultCallback<Bitmap>() {
    @Override public void onResult(final Bitmap result) {
      if (result != null) {
        final MenuDialogFragment view = getView();
        if (view != null) {
          view.showAvatar(result);
        }
      }
    }
  };

  public void uploadAvatar(Bitmap bitmap) {
    avatarRepository.setAvatarFromBitmap(bitmap, bitmapListener);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Removes the listener added in onCreate(), so the add and remove calls stay paired.
    avatarRepository.removeListener(avatarListener);
  }

  public int getLayoutId() {
    return menuConfig.getLayoutResId();
  }

  public void logout() {
    profileRepository.logout();
    // The profile is logged out before the avatar is cleared.
    avatarRepository.clearAvatar();
  }

  @Override protected void onCreate(final Bundle savedState) {
    super.onCreate(savedState);
    // This must run before the next lines, because avatarRepository and profileRepository are
    // still null until injected.
    MainApplication.getAppInstance().getAppComponent().inject(this);
    avatarRepository.addListener(avatarListener);
    Profile profile = profileRepository.getProfile();
    // Only a non-null, non-empty avatar string starts a load. Otherwise the avatar comes only from
    // the cached bitmap or a later upload.
    if (profile != null && profile.getAvatar() != null && !profile.getAvatar().isEmpty()) {
      avatarRepository.setAvatarUrl(profile.getAvatar());
    }
  }

  @Override protected void onTakeView(final MenuDialogFragment view) {
    super.onTakeView(view);

    // A bitmap already held by the manager is shown at once. With none, the view keeps its layout
    // avatar until a listener fires.
    Bitmap bitmap = avatarRepository.getBitmap();
    if (bitmap != null) {
      view.showAvatar(bitmap);
    }

    Profile profile = profileRepository.getProfile();
    if (profile != null) {
      // First and last name are joined by one space, so "Ann" and "Lee" show as "Ann Lee".
      view.showProfile(profile.getFirstName() + " " + profile.getLastName(), profile.getId());
    }
    if (menuConfig.isCancelable()) {
      view.showMenuFragment();
    }
  }

  /**
   * The result comes back through bitmapListener, the same path as a camera upload.
   */
  public void uploadAvatarFromUri(Uri selectedImageUri) {
    avatarRepository.setAvatarFromUri(selectedImageUri, bitmapListener);
  }
}
