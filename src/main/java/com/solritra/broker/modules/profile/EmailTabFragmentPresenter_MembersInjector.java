package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

/**
 * Sets apiService and profileHolder directly, so neither field may be private.
 */
public final class EmailTabFragmentPresenter_MembersInjector implements MembersInjector<EmailTabFragmentPresenter> {
    public static void injectRepository(EmailTabFragmentPresenter instance, ApiService repository) {
        instance.apiService = repository;
    }

    public static void injectSession(EmailTabFragmentPresenter instance, ProfileManager sessionHolder) {
        instance.profileHolder = sessionHolder;
    }
}
