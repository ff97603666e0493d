/*
 * Feeds ChartDealsFragmentCfd with the deal count and expected income for the asset at index 0 of
 * the tab manager. While a view is attached, from onTakeView to onDropView, it listens for asset
 * changes, period changes and refresh callbacks. It keeps quote and deal subscriptions on the
 * current asset's ric and moves them when the asset changes. Every update recounts deals from the
 * deal service instead of keeping a running total. The manager fields are filled by injection in
 * onCreate, which must come before onTakeView.
 */
package com.solritra.broker.modules.trading_cfd.charts;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.managers.AccountTypeManager;
import com.solritra.broker.managers.TabManager;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.helpers.MoneyFormatter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChartDealsFragmentCfdPresenter extends nucleus.presenter.Presenter<ChartDealsFragmentCfd> {
    /**
     * These four fields are set by the application component's inject call in onCreate and are
     * null before it.
     */
    protected TabManager assetsManager;
    protected DealRequestService dealsManager;
    protected AccountTypeManager periodProvider;
    protected MoneyFormatter amountFormatter;
    /**
     * Registered with the deal service while a view is attached; each call recounts deals and
     * pushes the count to the view.
     */
    private Function0<Unit> refreshCallback = () -> {
        refreshDealsAmount();
        return null;
    };

    private DealRequestService.QuoteUpdateListener dealsCountListener = new DealRequestService.QuoteUpdateListener() {

        @Override
        public void onAmountChanged(String ric, long amount) {
        }

        // Only the asset at index 0 is shown, so income for any other ric is ignored, as is every
        // update while no view is attached.
        @Override
        public void onExpectedIncomeChanged(String ric, long amount) {
            Asset asset = assetsManager.getAsset(0);
            if (getView() != null) {
                if (asset != null && asset.getRic().equals(ric)) {
                    getView().setExpectedIncome(amount);
                }
            }
        }

        @Override
        public void onRevenueChanged(String ric, long revenue) {

        }
    };

    private DealRequestService.DealsCallback dealsListener = new DealRequestService.DealsCallback() {

        // Which deal closed is ignored; the count is recomputed from the service.
        public void onCfdDealClosed(DealCfd deal) {
            if (getView() != null) {
                getView().updateDealsAmount(countDeals());
            }
        }

        public void onCfdDealOpened(DealCfd deal) {

        }

        @Override
        public void onDealsReset() {

        }

        @Override
        public void onDealsLoaded(List pack) {

        }

        @Override
        public void onError(Throwable e) {

        }

        // Casts to DealCfd, so a deal of another DealBase subtype would throw ClassCastException.
        @Override
        public void onDealOpened(DealBase deal) {
            onCfdDealOpened((DealCfd)deal);
        }

        @Override
        public void onDealClosed(DealBase deal) {
            onCfdDealClosed((DealCfd)deal);
        }

        // A change for any ric triggers a recount for the index-0 asset.
        @Override
        public void onDealsChanged(String ric, List delta) {
            if (getView() != null) {
                getView().updateDealsAmount(countDeals());
            }
        }

        @Override
        public void onRevisionChanged(int revision) {

        }
    };

    private TabManager.AssetListener assetsListener = new TabManager.AssetListener() {
        @Override
        public void onAssetChanged(int index, Asset previousAsset, Asset asset) {
            unsubscribeAsset(previousAsset);
            subscribeAsset(asset);
            if (getView() != null) {
                getView().updateDealsAmount(countDeals());
            }
        }

        @Override
        public void onAssetUpdated(Asset asset) {

        }

        @Override
        public void onAssetRemoved(int index, Asset asset) {

        }

        @Override
        public void onAssetsCleared() {

        }

        @Override
        public void onAssetAdded(int index, Asset asset) {

        }
    };


    private Unit refreshDealsAmount() {
        ChartDealsFragmentCfd fragment = getView();
        if (fragment != null) {
            fragment.updateDealsAmount(countDeals());
        }
        return null;
    }

    /**
     * A period change resets the shown income to 0 until the next quote update arrives.
     */
    private void onPeriodChanged(String symbol, String period) {
        ChartDealsFragmentCfd fragment = getView();
        if (fragment != null) {
            fragment.updateDealsAmount(countDeals());
            fragment.setExpectedIncome(0);
        }
    }

    /**
     * Held in a field so onDropView removes the same instance that onTakeView added; a fresh
     * method reference is a new object.
     */
    private final AccountTypeManager.PeriodListener periodListener = this::onPeriodChanged;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        MainApplication.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onTakeView(ChartDealsFragmentCfd view) {
        assetsManager.addAssetListener(assetsListener);
        periodProvider.addPeriodListener(periodListener);
        subscribeAsset(assetsManager.getAsset(0));
        view.updateDealsAmount(countDeals());
        dealsManager.addRefreshCallback(refreshCallback);
    }

    public MoneyFormatter getAmountFormatter() {
        return amountFormatter;
    }

    @Override
    protected void onDropView() {
        assetsManager.removeAssetListener(assetsListener);
        periodProvider.removePeriodListener(periodListener);
        // Unsubscribes whatever asset is at index 0 now; the deal listener is removed regardless.
        unsubscribeAsset(assetsManager.getAsset(0));
        dealsManager.removeRefreshCallback(refreshCallback);
        super.onDropView();
    }

    private void subscribeAsset(Asset asset) {
        // Only CFD assets subscribe; instanceof is false for null, so a null or non-CFD asset
        // subscribes nothing.
        if (asset instanceof AssetCfd) {
            dealsManager.subscribeQuotes(asset.getRic(), dealsCountListener);
            dealsManager.subscribeDeals(dealsListener, asset.getRic());
        }
    }

    /**
     * Quote unsubscription needs a ric, but deals are unsubscribed by listener alone, so that step
     * runs even for null.
     */
    private void unsubscribeAsset(Asset asset) {
        if (asset != null) {
            dealsManager.unsubscribeQuotes(asset.getRic(), dealsCountListener);
        }
        dealsManager.unsubscribeDeals(dealsListener);
    }

    /**
     * Sends periodProvider's current period for the index-0 asset's ric; does nothing when there
     * is no asset.
     */
    protected void applyPeriod() {
        Asset asset = assetsManager.getAsset(0);
        String period = periodProvider.getPeriod();
        if (asset != null) {
            dealsManager.setPeriod(asset.getRic(), period);
        }
    }

    /**
     * Size of the deal list the service holds for the index-0 asset's ric, or 0 when there is no
     * asset.
     */
    private int countDeals() {
        Asset asset = assetsManager.getAsset(0);
        if (asset != null) {
            return dealsManager.getDeals(asset.getRic()).size();
        }
        return 0;
    }
}
