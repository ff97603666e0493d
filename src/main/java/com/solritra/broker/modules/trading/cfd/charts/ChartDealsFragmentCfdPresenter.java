/*
 * Keeps ChartDealsFragmentCfd's deal count and expected income in step with the CFD deals of the
 * asset selected at index 0. Dependencies are injected in onCreate. onTakeView registers asset,
 * account-type, deals-loader, income and deals-changed listeners, and onDropView removes them.
 * Each event recounts through countDeals and pushes the number to the view; income updates pass
 * through onPriceUpdated.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.deals.cache.DealsManager;

import nucleus.presenter.Presenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChartDealsFragmentCfdPresenter extends Presenter<ChartDealsFragmentCfd> {

    /**
     * Filled by the app component in onCreate, and null before then.
     */
    protected DealsManager dealsFeed;

    protected AssetManager assetsRepository;

    protected CurrencyFormatter moneyFormatter;

    protected AccountManager accountManager;

    private DealsManager.ExpectedIncomeListener priceListener = (String ric, Config.TradingTool tool, long income) -> onPriceUpdated(ric, tool, income);

    /**
     * Only creation and load events change the count; the other callbacks do nothing.
     */
    private DealsManager.DealsLoaderListener dealsListener = new DealsManager.DealsLoaderListener<DealCfd>() {
        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onDealUpdated(DealCfd deal) {
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onErrors(List e) {

        }

        @Override
        public void onDealCreated(DealCfd deal) {
            // Updates only while getView() returns non-null.
            if (getView() != null) {
                getView().setDealsCount(countDeals());
            }
        }

        @Override
        public void onDealsLoaded(String ric, List<? extends DealCfd> deals) {
            // The ric argument is not used; the count comes from the currently selected asset.
            if (getView() != null) {
                getView().setDealsCount(countDeals());
            }
        }

        @Override
        public void onDealCreateTimeout(int pendingDealCount) {

        }
    };


    private AssetManager.AssetListener assetsListener = new AssetManager.AssetListener() {
        @Override
        public void onAssetsLoaded() {

        }

        @Override
        public void onAssetSwitched(int position, Asset oldAsset, Asset newAsset) {
            // Unsubscribing first detaches dealsListener from the old asset before subscribing to
            // the new one. The count is refreshed even when the new asset is not CFD and nothing
            // was subscribed.
            unsubscribeDeals();
            subscribeToAsset(newAsset);
            if (getView() != null) {
                getView().setDealsCount(countDeals());
            }
        }

        @Override
        public void onAssetUpdated(int position, Asset asset) {

        }

        @Override
        public void onAssetRefreshed(int position, Asset asset) {

        }
    };

    private Function0<Unit> dealsCallback = () -> {
        ChartDealsFragmentCfd frag = getView();
        if (frag != null) {
            frag.setDealsCount(countDeals());
        }
        return null;
    };

    /**
     * Counts the CFD deals for the selected asset's ric; for example, three open deals give 3.
     * With no selected asset the result is 0.
     */
    private int countDeals() {
        Asset asset = assetsRepository.getSelectedAsset(0);
        if (asset != null) {
            return this.dealsFeed.getDeals(Config.TradingTool.CFD, asset.getRic()).size();
        } else {
            return 0;
        }
    }

    /**
     * Clears the expected-income listener and unregisters dealsListener for CFD.
     */
    private void unsubscribeDeals() {
        dealsFeed.clearExpectedIncomeListener();
        dealsFeed.removeDealsLoaderListener(dealsListener, Config.TradingTool.CFD);
    }

    @Override
    protected void onDropView() {
        // Removes the four registrations made in onTakeView before the view is released.
        unsubscribeDeals();
        dealsFeed.removeDealsChangedListener(dealsCallback);
        assetsRepository.removeAssetListener(assetsListener);
        accountManager.removeAccountTypeListener(settingsListener);
        super.onDropView();
    }

    /**
     * On an account-type switch the count is recomputed and the income text resets to a formatted
     * zero until the next income update.
     */
    private final AccountManager.AccountTypeListener settingsListener = (from, to) -> {
        ChartDealsFragmentCfd frag = getView();
        if (frag != null) {
            frag.setDealsCount(countDeals());
            frag.setExpectedIncomeText(moneyFormatter.formatShort(0L));
        }
    };

    protected void closeAllDeals() {
        // Closes by ric for the current account type. Nothing is sent when no asset is selected.
        Asset asset = assetsRepository.getSelectedAsset(0);
        String depositType = accountManager.getCurrentType();
        if (asset != null) {
            dealsFeed.sendCfdCloseAll(asset.getRic(), depositType);
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // onTakeView uses the injected fields, so injection has to happen here first.
        MainApplication.getAppInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onTakeView(ChartDealsFragmentCfd frag) {
        assetsRepository.addAssetListener(assetsListener);
        accountManager.addAccountTypeListener(settingsListener);
        subscribeToAsset(assetsRepository.getSelectedAsset(0));
        // The initial count goes directly to frag, and later changes arrive through the listeners
        // registered here.
        frag.setDealsCount(countDeals());
        dealsFeed.addDealsChangedListener(dealsCallback);
    }

    private void onPriceUpdated(String ric, Config.TradingTool dataSourceType, long income) {
        Asset currentAsset = assetsRepository.getSelectedAsset(0);
        ChartDealsFragmentCfd frag = getView();
        // Ignored unless a view is attached, the selected asset is CFD, the ric matches it and the
        // update is for the CFD tool.
        if (frag != null && currentAsset instanceof AssetCfd && ric.equals(currentAsset.getRic()) && Config.TradingTool.CFD == dataSourceType) {
            frag.setExpectedIncomeText(moneyFormatter.formatShort(income));
            long dealsInvestment = this.dealsFeed.getTotalInvestmentForAsset(currentAsset);
            // Income strictly above total investment selects the win colour. With an investment of
            // 1000, an income of 1200 gives true and an income of 1000 gives false.
            frag.updateIncomeColor(income > dealsInvestment);
        }
    }

    private void subscribeToAsset(Asset asset) {
        // A null or non-CFD asset fails instanceof, so nothing is subscribed.
        if (asset instanceof AssetCfd) {
            dealsFeed.setExpectedIncomeListener(priceListener);
            dealsFeed.addDealsLoaderListener(dealsListener, Config.TradingTool.CFD, asset.getRic());
        }
    }

}
