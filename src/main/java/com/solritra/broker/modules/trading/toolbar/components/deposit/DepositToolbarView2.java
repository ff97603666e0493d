package com.solritra.broker.modules.trading.toolbar.components.deposit;

/**
 * The show and hide calls set deposit visibility, and the rebuy flag is passed separately.
 */
public interface DepositToolbarView2 {

    void showDeposit();

    void hideDeposit();

    void setRebuyEnabled(boolean enabled);
}
