/*
 * Picks the default tab or the done tab of EmailRootTabFragment from the profile's email-verified
 * flag. onCreate passes whenReady a full check that can show either tab. onTakeView adds a profile
 * listener and checks the current profile, but that path and the listener only ever move to the
 * done tab. onDropView removes the listener again.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.base.BasePresenter;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.trading.ProfileManager;

import javax.inject.Inject;

public class EmailRootTabFragmentPresenter extends BasePresenter<EmailRootTabFragment> {
  @Inject
  protected ProfileManager profileStore;

  private final ProfileManager.ProfileChangeListener profileListener = (profile, previousProfile) -> onProfileChanged(profile);

  private void notifyUnverified() {
    EmailRootTabFragment view = getView();
    if (view != null) {
      view.showDefaultTab();
    }
  }

  private void notifyVerified() {
    EmailRootTabFragment view = getView();
    if (view != null) {
      view.showDoneTab();
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MainApplication.getAppInstance().getSubcomponent().inject(this);

    whenReady(view -> {
      updateVerificationView(profileStore.getProfile());
      return null;
    });
  }

  @Override
  protected void onDropView() {
    profileStore.removeProfileListener(profileListener);
    super.onDropView();
  }

  /**
   * A null or unverified profile leaves the current tab unchanged. The notify helpers also do
   * nothing without a view.
   */
  private void onProfileChanged(Profile profile) {
    if (profile != null && profile.getEmailVerified()) {
      notifyVerified();
    }
  }

  @Override
  protected void onTakeView(EmailRootTabFragment view) {
    super.onTakeView(view);
    // Added on every attach and removed again in onDropView(). The current profile is checked at
    // once, so a verification that happened while detached is shown.
    profileStore.addProfileListener(profileListener);
    onProfileChanged(profileStore.getProfile());
  }

  /**
   * Unlike onProfileChanged, this falls back to the default tab for a null or unverified profile.
   */
  private void updateVerificationView(Profile profile) {
    if (profile != null && profile.getEmailVerified()) {
      notifyVerified();
    } else {
      notifyUnverified();
    }
  }
}
