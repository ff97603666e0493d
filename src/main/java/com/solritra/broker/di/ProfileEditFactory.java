package com.solritra.broker.di;

import com.solritra.broker.modules.profile.edit.ProfileUpdater;
import com.solritra.broker.trading.ProfileManager;

import g.c.c_2;

import j.a.a;

/**
 * Supplies the ProfileUpdater that createProfileEditor builds from a ProfileManager.
 */
public final class ProfileEditFactory implements c_2<ProfileUpdater> {
    private final AppDependencies module;

    private final a<ProfileManager> profileManagerProvider;

    public ProfileEditFactory(AppDependencies module, a<ProfileManager> profileManagerProvider) {
        this.module = module;
        this.profileManagerProvider = profileManagerProvider;
    }

    public static ProfileEditFactory create(AppDependencies module, a<ProfileManager> profileManagerProvider) {
        return new ProfileEditFactory(module, profileManagerProvider);
    }

    public static ProfileUpdater provideProfileUpdater(AppDependencies module, ProfileManager profileManager) {
        ProfileUpdater instance = module.createProfileEditor(profileManager);
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (ProfileUpdater) instance;
    }

    /**
     * The ProfileManager is fetched from its provider on every call and is never kept here.
     */
    @Override
    public ProfileUpdater get() {
        return provideProfileUpdater(module, profileManagerProvider.get());
    }
}
