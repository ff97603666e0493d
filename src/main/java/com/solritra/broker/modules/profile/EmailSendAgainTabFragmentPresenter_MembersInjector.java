package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

/**
 * Sets apiService and profileHolder directly, so neither field may be private. The session
 * parameter maps to profileHolder.
 */
public final class EmailSendAgainTabFragmentPresenter_MembersInjector implements MembersInjector<EmailSendAgainTabFragmentPresenter> {
    public static void injectRepository(EmailSendAgainTabFragmentPresenter instance, ApiService repository) {
        instance.apiService = repository;
    }

    public static void injectSession(EmailSendAgainTabFragmentPresenter instance, ProfileManager session) {
        instance.profileHolder = session;
    }
}
