/*
 * Drives ChartDealsFragmentBin from DealsManager amounts for the asset selected in AssetManager
 * slot 0. Two deal listeners drop any event whose asset or trading tool does not match the
 * selection (AssetBin with OPTION, AssetDigital with DIGITAL, AssetTournament with TOURNAMENT).
 * Matching events go to the apply methods, which hide the table on a zero total or when there are
 * no deals, and otherwise format the amount with CurrencyFormatter. The asset listener reloads the
 * total whenever the selection switches. Listeners are attached in onTakeView and detached in
 * onDropView, and the injected fields are only filled inside onCreate.
 */
package com.solritra.broker.modules.trading.binary.charts;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetBin;
import com.solritra.broker.data.types.AssetDigital;
import com.solritra.broker.data.types.AssetTournament;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.deals.cache.DealsManager;

import nucleus.presenter.Presenter;

import java.util.List;

public class ChartDealsFragmentBinPresenter extends Presenter<ChartDealsFragmentBin> {

    protected AccountManager session;
    protected CurrencyFormatter formatter;
    protected DealsManager dealsManager;
    protected AssetManager assetsManager;


    /**
     * Events for any asset or tool other than the current selection are ignored, so a stale event
     * cannot overwrite the shown values.
     */
    private DealsManager.ExpectedIncomeListener expectedIncomeListener = (asset, type, income) -> {
        if (isCurrentAsset(asset) && isToolForAsset(type)) {
            applyExpectedIncome(income);
        }
    };


    private DealsManager.TotalInvestmentListener totalInvestmentListener = (asset, type, totalInvestment) -> {
        if (isCurrentAsset(asset) && isToolForAsset(type)) {
            applyTotalInvestment(totalInvestment);
        }
    };

    private AssetManager.AssetListener assetChangeListener = new AssetManager.AssetListener() {
        @Override
        public void onAssetsLoaded() {
        }

        @Override
        public void onAssetSwitched(int tradingMode, Asset oldAsset, Asset newAsset) {
            unsubscribeDeals();
            // Deal listeners are cleared while the new asset's stored total is read and applied,
            // then set again; later events are filtered against the new selection.
            long totalInvestmentValue = dealsManager.getTotalInvestmentForAsset(newAsset);
            applyTotalInvestment(totalInvestmentValue);
            subscribeDeals();
        }

        @Override
        public void onAssetRefreshed(int tradingMode, Asset asset) {

        }

        @Override
        public void onAssetUpdated(int tradingMode, Asset asset) {

        }
    };

    private void applyExpectedIncome(long income) {
        // Income alone does not decide visibility: if the selected asset's tool has no deals, the
        // table is hidden even when the income is non-zero.
        if (hasNoActiveDeals()) {
            hideInvestmentIncome();
        } else {
            showExpectedIncome(income);
        }
    }

    private void applyTotalInvestment(long totalInvestmentValue) {
        // A zero total hides the table instead of showing a formatted 0 amount.
        if (totalInvestmentValue == 0L) {
            hideInvestmentIncome();
        } else {
            showInvestmentTotal(totalInvestmentValue);
        }
    }

    private void subscribeDeals() {
        dealsManager.setExpectedIncomeListener(expectedIncomeListener);
        dealsManager.setTotalInvestmentListener(totalInvestmentListener);
    }

    private void hideInvestmentIncome() {
        ChartDealsFragmentBin view = getView();
        if (view != null) {
            view.hideInvestmentIncome();
        }
    }

    private boolean hasNoActiveDeals() {
        // The deal list is picked by asset subtype; a null selection or any other asset type
        // counts as having no deals and returns true.
        Asset asset = assetsManager.getSelectedAsset(0);
        if (asset instanceof AssetBin) {
            List<? extends DealBase> deals = dealsManager.getDeals(Config.TradingTool.OPTION, asset.getRic());
            return deals.isEmpty();
        } else if (asset instanceof AssetDigital) {
            List<? extends DealBase> deals = dealsManager.getDeals(Config.TradingTool.DIGITAL, asset.getRic());
            return deals.isEmpty();
        } else if (asset instanceof AssetTournament) {
            List<? extends DealBase> deals = dealsManager.getDeals(Config.TradingTool.TOURNAMENT, asset.getRic());
            return deals.isEmpty();
        }
        return true;
    }

    private void showExpectedIncome(long expectedIncomeForAsset) {
        ChartDealsFragmentBin view = getView();
        if (view != null) {
            // Only strictly positive income is highlighted; for example, 0 and -500 both get the
            // subtitle colour.
            boolean isPositive = expectedIncomeForAsset > 0L;
            String formattedIncome = formatter.formatAccount(expectedIncomeForAsset);
            view.setExpectedIncome(isPositive, formattedIncome);
        }
    }

    private boolean isCurrentAsset(String assetRic) {
        Asset asset = assetsManager.getSelectedAsset(0);
        // A null selection matches nothing, and the ric comparison is case-sensitive.
        return asset != null && assetRic.equals(asset.getRic());
    }

    private boolean isToolForAsset(Config.TradingTool tool) {
        Asset asset = assetsManager.getSelectedAsset(0);
        return (asset instanceof AssetBin && tool == Config.TradingTool.OPTION)
                || (asset instanceof AssetDigital && tool == Config.TradingTool.DIGITAL)
                || (asset instanceof AssetTournament && tool == Config.TradingTool.TOURNAMENT);
    }

    private void showInvestmentTotal(long totalInvestmentValue) {
        ChartDealsFragmentBin view = getView();
        if (view != null) {
            if (totalInvestmentValue == 0L) {
                hideInvestmentIncome();
            } else {
                String formattedInvestment = formatter.formatAccount(totalInvestmentValue);
                view.setTotalInvestment(formattedInvestment);
            }
        }
    }

    private void unsubscribeDeals() {
        dealsManager.clearExpectedIncomeListener();
        dealsManager.clearTotalInvestmentListener();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Fills session, formatter, dealsManager and assetsManager; this must happen before
        // onTakeView, since every listener and apply method reads them.
        MainApplication.getAppInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onTakeView(ChartDealsFragmentBin view) {
        super.onTakeView(view);
        // Undone in onDropView() in reverse order: deal listeners are cleared, then the asset
        // listener is removed.
        assetsManager.addAssetListener(assetChangeListener);
        subscribeDeals();
        // With no selected asset the table stays as the fragment left it; otherwise the stored
        // total is shown at once instead of waiting for a listener event.
        Asset asset = assetsManager.getSelectedAsset(0);
        if (asset != null) {
            long totalInvestmentValue = dealsManager.getTotalInvestmentForAsset(asset);
            applyTotalInvestment(totalInvestmentValue);
        }
    }

    @Override
    protected void onDropView() {
        unsubscribeDeals();
        assetsManager.removeAssetListener(assetChangeListener);
        super.onDropView();
    }

}
