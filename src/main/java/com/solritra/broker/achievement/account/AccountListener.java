/*
 * Callback contract through which loaded accounts, a single failure or a list of server errors are
 * delivered.
 */
package com.solritra.broker.achievement.account;

import com.solritra.broker.data.types.Account;

import java.util.List;

public interface AccountListener {
    void onAccountsLoaded(List<Account> accounts);
    void onError(Throwable throwable);
    void onErrors(List<com.solritra.broker.data.types.Error> errors);
}
