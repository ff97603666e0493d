/*
 * Builds an AccountsLoader for Dagger from a provider of AccountsRequester. Each get() asks the
 * provider for a requester and wraps it in a new loader, so this factory caches nothing.
 */
package com.solritra.broker.achievement.account;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsLoaderFactory implements Factory<AccountsLoader> {

    private final Provider<AccountsRequester> accountProvider;

    public AccountsLoaderFactory(Provider<AccountsRequester> accountProvider) {
        this.accountProvider = accountProvider;
    }

    public static AccountsLoaderFactory create(Provider<AccountsRequester> accountProvider) {
        return new AccountsLoaderFactory(accountProvider);
    }

    @Override
    public AccountsLoader get() {
        return new AccountsLoader(accountProvider.get());
    }
}
