package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

/**
 * Sets fields directly, so emailApi and profileStore must not be private. The names differ from
 * the parameters.
 */
public final class ChangeEmailFragmentPresenter_MembersInjector implements MembersInjector<ChangeEmailFragmentPresenter> {
    public static void injectRepository(ChangeEmailFragmentPresenter instance, ApiService repository) {
        instance.emailApi = repository;
    }

    public static void injectSession(ChangeEmailFragmentPresenter instance, ProfileManager session) {
        instance.profileStore = session;
    }
}
