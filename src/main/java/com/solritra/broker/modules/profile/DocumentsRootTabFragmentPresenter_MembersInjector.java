package com.solritra.broker.modules.profile;

import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

/**
 * Assigns profileStore directly, so that field must not be private.
 */
public final class DocumentsRootTabFragmentPresenter_MembersInjector implements MembersInjector<DocumentsRootTabFragmentPresenter> {
    public static void injectSession(DocumentsRootTabFragmentPresenter instance, ProfileManager session) {
        instance.profileStore = session;
    }
}
