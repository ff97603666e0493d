/*
 * Chooses between the documents tab and the verification-done tab of DocumentsRootTabFragment. On
 * attach it shows one tab based on the current profile and starts listening for profile changes;
 * on detach it stops listening. The listener can only move the view to the done tab.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.trading.ProfileManager;

import nucleus.presenter.Presenter;

import javax.inject.Inject;

public class DocumentsRootTabFragmentPresenter extends Presenter<DocumentsRootTabFragment> {
  @Inject
  protected ProfileManager profileStore;

  /**
   * Fires on any profile change. A null or unverified profile leaves the current tab as it is, and
   * nothing happens without a view.
   */
  private final ProfileManager.ProfileChangeListener profileListener = (profile, previousProfile) -> {
    DocumentsRootTabFragment tabFragment = getView();
    if (profile != null && profile.getDocsVerified() && tabFragment != null) {
      tabFragment.showVerificationDoneTab();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MainApplication.getAppInstance().getSubcomponent().inject(this);
  }

  @Override
  protected void onDropView() {
    profileStore.removeProfileListener(profileListener);
    super.onDropView();
  }

  @Override
  protected void onTakeView(DocumentsRootTabFragment view) {
    super.onTakeView(view);
    Profile profile = profileStore.getProfile();
    // The listener is registered even if no profile exists at attach time, so later
    // profile changes are observed.
    if (profile != null && profile.getDocsVerified()) view.showVerificationDoneTab();
    else view.showDocumentsTab();
    profileStore.addProfileListener(profileListener);
  }


}
