/*
 * Supplies the demo success dialog with its formatter and decides which alert it shows. onCreate
 * fills repository and formatter from the application component. onTakeView reads the fragment's
 * arguments and dispatches on the alert type. onDemoAlertDismissed records the opt-out through the
 * DemoBonusManager.
 */
package com.solritra.broker.modules.trading.binary;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.DemoBonusManager;

import nucleus.presenter.Presenter;

public class DemoSuccessDialogPresenter extends Presenter<DemoSuccessDialogFragment> {
    DemoBonusManager repository;
    CurrencyFormatter formatter;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Until this injection runs, getFormatter returns null and onDemoAlertDismissed throws
        // NullPointerException, so it must happen before any view work.
        MainApplication.getAppInstance().getAppComponent().inject(this);
    }

    public CurrencyFormatter getFormatter() {
        return formatter;
    }

    public void onDemoAlertDismissed() {
        repository.markDisabled();
    }

    @Override
    protected void onTakeView(DemoSuccessDialogFragment v) {
        super.onTakeView(v);

        Bundle args = v.getArguments();
        // With no arguments, or with an alertType outside 1 to 4, no show method is called and the
        // views keep whatever text they already have.
        if (args != null) {
            int alertType = args.getInt("AlertType");
            long income = args.getLong("Income");
            String asset = args.getString("asset");
            String assetRic = args.getString("assetRic");
            // getDouble yields 0.0 when "row" was never stored, which is the case when newInstance
            // received a null dealsValue.
            double dealsValue = args.getDouble("row");
            switch (alertType) {
                case 1:
                        v.showAssetAlert(income, assetRic, asset, null);
                    break;
                case 2:
                        v.showDealsInRowAlert(income, dealsValue);
                    break;
                case 3:
                        v.showProfitAlert(income, dealsValue);
                    break;
                case 4:
                        v.showDemoDaysAlert(dealsValue);
                    break;
            }
        }
    }
}
