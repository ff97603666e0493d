package com.solritra.broker.modules.profile;

import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

/**
 * Assigns profileStore directly, so that field must not be private.
 */
public final class EmailRootTabFragmentPresenter_MembersInjector implements MembersInjector<EmailRootTabFragmentPresenter> {
    public static void injectSession(EmailRootTabFragmentPresenter instance, ProfileManager session) {
        instance.profileStore = session;
    }
}
