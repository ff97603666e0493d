/*
 * Supplies a SupportTitleProvider from AppModule.createSupportPresenter, which takes a
 * ProfileManager; get fetches the profile manager on each call and delegates to the static
 * provideSupport.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.support.SupportTitleProvider;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SupportModuleFactory implements Factory<SupportTitleProvider> {
    private final AppModule module;
    /**
     * Holds the ProfileManager provider; the value reaches the module under the parameter name
     * preferences.
     */
    private final Provider<ProfileManager> preferencesProvider;

    public SupportModuleFactory(AppModule module, Provider<ProfileManager> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SupportModuleFactory create(AppModule module, Provider<ProfileManager> preferencesProvider) {
        return new SupportModuleFactory(module, preferencesProvider);
    }

    public static SupportTitleProvider provideSupport(AppModule instance, ProfileManager preferences) {
        // A null from the module triggers NullPointerException with this message rather than a
        // null return.
        return Preconditions.checkNotNull(instance.createSupportPresenter(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SupportTitleProvider get() {
        return provideSupport(module, preferencesProvider.get());
    }
}
