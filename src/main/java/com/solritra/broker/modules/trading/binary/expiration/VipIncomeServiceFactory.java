/*
 * Holds two providers fixed at construction, and create mirrors the constructor. get() passes
 * their values on with the mapper first and the repository second, the same parameter order used
 * everywhere in the class.
 */
package com.solritra.broker.modules.trading.binary.expiration;

import com.solritra.broker.h.assets.AssetsStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new VipIncomeService on every get() from the current
 * VipIncomeMapper and AssetsStatusRepository providers.
 */
public final class VipIncomeServiceFactory implements Factory<VipIncomeService> {
    /**
     * Source of the VipIncomeMapper, the service's first constructor argument.
     */
    private final Provider<VipIncomeMapper> bindingProvider;
    /**
     * Source of the AssetsStatusRepository, the service's second constructor argument.
     */
    private final Provider<AssetsStatusRepository> controllerProvider;

    public VipIncomeServiceFactory(Provider<VipIncomeMapper> provider, Provider<AssetsStatusRepository> provider2) {
        this.bindingProvider = provider;
        this.controllerProvider = provider2;
    }

    @Override
    public VipIncomeService get() {
        // Arguments are evaluated left to right, so the mapper provider is read before the
        // repository provider on each call.
        return new VipIncomeService(this.bindingProvider.get(), this.controllerProvider.get());
    }

    public static VipIncomeServiceFactory create(Provider<VipIncomeMapper> provider, Provider<AssetsStatusRepository> provider2) {
        return new VipIncomeServiceFactory(provider, provider2);
    }
}
