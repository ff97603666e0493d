/*
 * Dagger members injector that writes a ProfileManager from its provider into a
 * DocumentsRootTabFragmentPresenter's profileStore field, one get() per injectMembers call;
 * injectSession does the same assignment for a value passed in directly.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsRootTabFragmentPresenter_MembersInjector implements MembersInjector<DocumentsRootTabFragmentPresenter> {
  private final Provider<ProfileManager> sessionProvider;

  public DocumentsRootTabFragmentPresenter_MembersInjector(Provider<ProfileManager> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<DocumentsRootTabFragmentPresenter> create(Provider<ProfileManager> sessionProvider) {
    return new DocumentsRootTabFragmentPresenter_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(DocumentsRootTabFragmentPresenter instance) {
    injectSession(instance, sessionProvider.get());
  }

    /**
     * Assigns the argument as given, so a null session is stored as null.
     */
    public static void injectSession(DocumentsRootTabFragmentPresenter instance, ProfileManager session) {
        instance.profileStore = session;
    }
}
