package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

/**
 * Sets apiService and profileHolder directly, so neither field may be private.
 */
public final class EmailVerificationFragmentPresenter_MembersInjector implements MembersInjector<EmailVerificationFragmentPresenter> {
    public static void injectRepository(EmailVerificationFragmentPresenter instance, ApiService repository) {
        instance.apiService = repository;
    }

    public static void injectSession(EmailVerificationFragmentPresenter instance, ProfileManager sessionHolder) {
        instance.profileHolder = sessionHolder;
    }
}
