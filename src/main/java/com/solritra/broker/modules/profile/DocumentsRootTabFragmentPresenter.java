package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.trading.ProfileManager;

import f.e.c.a;

import javax.inject.Inject;

public class DocumentsRootTabFragmentPresenter extends a<DocumentsRootTabFragment> {
  @Inject
  protected ProfileManager profileStore;

  private final ProfileManager.ProfileChangeListener profileListener = (profile, previousProfile) -> {
    DocumentsRootTabFragment tabFragment = c();
    // Only switches toward the done tab. A profile that loses verification does not switch back.
    if (profile != null && profile.getDocsVerified() && tabFragment != null) {
      tabFragment.showVerificationDoneTab();
    }
  };

  @Override
  public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
    MainApplication.getAppInstance().getSubcomponent().inject(this);
  }

  @Override
  protected void e() {
    // Removes the listener that was added on attach.
    profileStore.removeProfileListener(profileListener);
    super.e();
  }

  @Override
  protected void a(DocumentsRootTabFragment view) {
    super.a(view);
    Profile profile = profileStore.getProfile();
    // The listener is registered only if a profile exists at attach time. Without one, later
    // profile changes are not observed.
    if (profile != null) {
      if (profile.getDocsVerified()) view.showVerificationDoneTab();
      else view.showDocumentsTab();
      profileStore.addProfileListener(profileListener);
    }
  }


}
