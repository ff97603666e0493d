package com.solritra.broker.modules.cashier;

/**
 * Callbacks a cashier screen implements for progress, messages and completion.
 */
public interface CashierView {
    void showProgress();

    void showMessage(String text);

    void hideProgress();

    void onComplete();
}
