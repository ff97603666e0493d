/*
 * Implements Dagger's Factory for TransactionsRequester: get() pulls an ApiService and a
 * ProfileManager from their providers, hands them to the module and rejects a null result. The
 * static provide method does the same work for callers that already hold both inputs.
 */
package com.solritra.broker.di;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.transactions.TransactionsRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the TransactionsRequester that createTransactionsRequester builds from an ApiService and a
 * ProfileManager. ToolbarFactory takes this type as its input.
 */
public final class AccountFactory implements Factory<TransactionsRequester> {
    private final AppDependencies module;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ProfileManager> profileManagerProvider;

    public AccountFactory(AppDependencies module, Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.profileManagerProvider = profileManagerProvider;
    }

    public static AccountFactory create(AppDependencies module, Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
        return new AccountFactory(module, apiServiceProvider, profileManagerProvider);
    }

    public static TransactionsRequester provideTransactionsRequester(AppDependencies module, ApiService apiService, ProfileManager profileManager) {
        TransactionsRequester instance = module.createTransactionsRequester(apiService, profileManager);
        // Throws NullPointerException with this message when createTransactionsRequester returns
        // null, so callers never receive null from here.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public TransactionsRequester get() {
        // Each call asks both providers and the module again; this class keeps no instance, so any
        // reuse depends on those providers and the module.
        return provideTransactionsRequester(module, apiServiceProvider.get(), profileManagerProvider.get());
    }
}
