package com.solritra.broker.modules.trading.toolbar.components.balance;

/**
 * The range arrives as raw long values, while the balance and currency arrive as ready-made
 * strings.
 */
public interface BalanceToolbarView {

    void showBalanceRange(long minBalance, long maxBalance);

    void showBalance(String balance);

    void showCurrency(String currency);
}
