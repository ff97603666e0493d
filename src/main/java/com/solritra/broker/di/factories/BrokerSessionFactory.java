/*
 * Supplies a WelcomeCouponController through Dagger's Factory contract. get() pulls one value from
 * each of four providers and hands them, with the stored module, to the static
 * provideBrokerSession, which calls module.provideTradingSettingsRepository and rejects a null
 * result. The constructor and create() only store their arguments, so no dependency is fetched
 * until get() runs. Nothing is cached, so every get() calls the module again.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.WelcomeCouponController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BrokerSessionFactory implements Factory<WelcomeCouponController> {
    /**
     * Module whose provideTradingSettingsRepository builds the result; it is held for the life of
     * the factory.
     */
    private final DependencyModule module;

    private final Provider<AppPreferences> commonProvider;

    private final Provider<TradingConfigManager> validatorProvider;

    private final Provider<FeatureToggle> storageProvider;

    private final Provider<ProfileManager> settingsProvider;

    public BrokerSessionFactory(
            DependencyModule module,
            Provider<AppPreferences> commonProvider,
            Provider<TradingConfigManager> validatorProvider,
            Provider<FeatureToggle> storageProvider,
            Provider<ProfileManager> settingsProvider) {
        this.module = module;
        this.commonProvider = commonProvider;
        this.validatorProvider = validatorProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    public static BrokerSessionFactory create(
            DependencyModule module,
            Provider<AppPreferences> commonProvider,
            Provider<TradingConfigManager> validatorProvider,
            Provider<FeatureToggle> storageProvider,
            Provider<ProfileManager> settingsProvider) {
        return new BrokerSessionFactory(
                module, commonProvider, validatorProvider, storageProvider, settingsProvider);
    }

    /**
     * Callable without a factory instance. Argument order matters: the module receives
     * AppPreferences, TradingConfigManager, FeatureToggle and ProfileManager in exactly that
     * order.
     */
    public static WelcomeCouponController provideBrokerSession(
            DependencyModule module,
            AppPreferences commonProvider,
            TradingConfigManager validatorProvider,
            FeatureToggle storageProvider,
            ProfileManager settingsProvider) {
        // Preconditions.checkNotNull returns the value unchanged when it is non-null and throws
        // NullPointerException with this message otherwise.
        return Preconditions.checkNotNull(
                module.provideTradingSettingsRepository(commonProvider, validatorProvider, storageProvider,
                        settingsProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WelcomeCouponController get() {
        // The four get() calls run left to right, AppPreferences first, and all of them finish
        // before the module is called.
        return provideBrokerSession(
                module, commonProvider.get(), validatorProvider.get(), storageProvider.get(), settingsProvider.get());
    }
}
