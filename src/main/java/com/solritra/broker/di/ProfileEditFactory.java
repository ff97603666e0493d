/*
 * Supplies a ProfileUpdater made by the module's createProfileEditor from a ProfileManager; get()
 * fetches the manager from its provider, then the static provide method calls the module and
 * checks for null.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.profile.edit.ProfileUpdater;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileEditFactory implements Factory<ProfileUpdater> {
    private final AppDependencies module;

    /**
     * Queried once per get() call; the factory holds no ProfileManager itself.
     */
    private final Provider<ProfileManager> profileManagerProvider;

    public ProfileEditFactory(AppDependencies module, Provider<ProfileManager> profileManagerProvider) {
        this.module = module;
        this.profileManagerProvider = profileManagerProvider;
    }

    public static ProfileEditFactory create(AppDependencies module, Provider<ProfileManager> profileManagerProvider) {
        return new ProfileEditFactory(module, profileManagerProvider);
    }

    public static ProfileUpdater provideProfileUpdater(AppDependencies module, ProfileManager profileManager) {
        ProfileUpdater instance = module.createProfileEditor(profileManager);
        // A null updater raises NullPointerException here with this message.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public ProfileUpdater get() {
        // No result is stored between calls.
        return provideProfileUpdater(module, profileManagerProvider.get());
    }
}
