/*
 * Turns a TransactionsRequester into a TransactionsLoader: get() reads the requester from its
 * provider, then the static provide method calls createTransactionsLoader and throws if it returns
 * null.
 */
package com.solritra.broker.di;

import com.solritra.broker.transactions.TransactionsLoader;
import com.solritra.broker.transactions.TransactionsRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the TransactionsLoader that createTransactionsLoader builds from a TransactionsRequester, the
 * type AccountFactory supplies.
 */
public final class ToolbarFactory implements Factory<TransactionsLoader> {
    private final AppDependencies module;

    /**
     * Read on every get(); the requester it yields is passed straight to the module.
     */
    private final Provider<TransactionsRequester> transactionsRequesterProvider;

    public ToolbarFactory(AppDependencies module, Provider<TransactionsRequester> transactionsRequesterProvider) {
        this.module = module;
        this.transactionsRequesterProvider = transactionsRequesterProvider;
    }

    public static ToolbarFactory create(AppDependencies module, Provider<TransactionsRequester> transactionsRequesterProvider) {
        return new ToolbarFactory(module, transactionsRequesterProvider);
    }

    public static TransactionsLoader provideTransactionsLoader(AppDependencies module, TransactionsRequester transactionsRequester) {
        TransactionsLoader instance = module.createTransactionsLoader(transactionsRequester);
        // Throws NullPointerException with this message when the module returns null.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public TransactionsLoader get() {
        // No loader is stored, so each call reaches the provider and the module again.
        return provideTransactionsLoader(module, transactionsRequesterProvider.get());
    }
}
