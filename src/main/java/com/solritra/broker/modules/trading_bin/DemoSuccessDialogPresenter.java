/*
 * Presenter for DemoSuccessDialogFragment. After dependency injection in onCreate, it reads the
 * fragment's arguments whenever it takes a view and calls the show method that matches the alert
 * type. It also hands out the money formatter and turns the alerts off through the deal manager.
 */
package com.solritra.broker.modules.trading_bin;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.helpers.MoneyFormatter;
import com.solritra.broker.managers.DealManager;
import nucleus.presenter.Presenter;

public class DemoSuccessDialogPresenter extends Presenter<DemoSuccessDialogFragment> {

    /**
     * Filled by injection in onCreate, so both fields are null until then.
     */
    DealManager dealManager;

    MoneyFormatter moneyFormatter;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onTakeView(DemoSuccessDialogFragment demoSuccessDialogFragment) {
        super.onTakeView(demoSuccessDialogFragment);
        Bundle args = demoSuccessDialogFragment.getArguments();
        if (args != null) {
            int alertType = args.getInt("AlertType");
            long income = args.getLong("Income");
            String assetName = args.getString("asset");
            String assetRIC = args.getString("assetRic");

            // getDouble returns 0.0 when "row" was never put, for example for alerts built with a
            // null dTemp.
            final double dTemp = args.getDouble("row");

            // Type 1 needs no number and gets null. Types 2 to 4 get the row value boxed. Any
            // other type shows nothing.
            switch (alertType) {
                case 1:
                    demoSuccessDialogFragment.showCurrencyAlert(income, assetRIC, assetName, null);
                    break;
                case 2:
                    demoSuccessDialogFragment.showWinStreakAlert(income, dTemp);
                    break;
                case 3:
                    demoSuccessDialogFragment.showMultipliedAlert(income, dTemp);
                    break;
                case 4:
                    demoSuccessDialogFragment.showDemoDaysAlert(dTemp);
                    break;
                default:
                    break;
            }
        }
    }

    public MoneyFormatter getMoneyFormatter() {
        return moneyFormatter;
    }

    public void resetSession() {
        dealManager.disableDemoSuccessAlerts();
    }

}
