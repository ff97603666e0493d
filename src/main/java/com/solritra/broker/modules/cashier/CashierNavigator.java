package com.solritra.broker.modules.cashier;

/**
 * Navigation a cashier screen can request: report the page it shows, close or refresh.
 */
public interface CashierNavigator {
    void onPageSelected(String page);

    void close();

    void refresh();
}
