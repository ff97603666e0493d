package com.solritra.broker.modules.cashier;

/**
 * Callbacks the cashier web view clients make as pages open, and on completion.
 */
public interface CashierView {
    void onReturnToDeposit();

    void onPageOpened(String pageName);

    void onContactsOpened();

    void onComplete();
}
