package com.solritra.broker.modules.trading.toolbar.components.deposit;

/**
 * Each show call makes one of the two buttons visible, and the rebuy flag is passed separately.
 */
public interface DepositToolbarView2 {

    void showRebuyButton();

    void showDepositButton();

    void setRebuyEnabled(boolean enabled);
}
