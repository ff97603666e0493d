package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

/**
 * Sets emailApi and profileStore directly, so neither field may be private. Their names differ
 * from the parameters.
 */
public final class EmailChangeVerificationTabFragmentPresenter_MembersInjector implements MembersInjector<EmailChangeVerificationTabFragmentPresenter> {
    public static void injectRepository(EmailChangeVerificationTabFragmentPresenter instance, ApiService repository) {
        instance.emailApi = repository;
    }

    public static void injectSession(EmailChangeVerificationTabFragmentPresenter instance, ProfileManager session) {
        instance.profileStore = session;
    }
}
