package com.solritra.broker.modules.trading.toolbar.components.balance;

/**
 * The range arrives as raw long values, while the account name and balance arrive as ready-made
 * strings.
 */
public interface BalanceToolbarView {

    void showBalanceRange(long minBalance, long maxBalance);

    void showAccountName(String name);

    void showBalance(String balance);
}
