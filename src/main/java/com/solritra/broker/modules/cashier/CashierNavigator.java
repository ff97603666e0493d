package com.solritra.broker.modules.cashier;

/**
 * Navigation a cashier screen can request: open a URL, close or refresh.
 */
public interface CashierNavigator {
    void openUrl(String url);

    void close();

    void refresh();
}
