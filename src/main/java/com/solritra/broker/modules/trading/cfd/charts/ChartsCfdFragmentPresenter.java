/*
 * Presenter for the CFD chart screen. It takes the selected CFD asset's deals from the deals
 * store, draws them as labels on the fragment's chart, routes deal clicks, and keeps the scroll
 * limit one day ahead. A loader listener is registered when the earliest quote is reset and
 * removed when a CFD asset is switched to. That listener drives a loading marker and label
 * changes. refreshData, refreshView and reloadData each clear the labels before anything else they
 * draw. Each view call is guarded because getView may return null when no fragment is attached.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.cfd.ErrorMapper;
import com.solritra.broker.modules.trading.cfd.charts.deals.DealLabelLayer;
import com.solritra.broker.modules.trading.charts.ChartsFragmentPresenterBase;
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.candles.QuoteCandle;
import com.solritra.broker.deals.cache.DealsManager;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ChartsCfdFragmentPresenter extends ChartsFragmentPresenterBase<ChartsCfdFragment> {

    /**
     * These five fields are set by the static setters in ChartsCfdFragmentPresenterInjector. They
     * are used only after onCreate has run the subcomponent's inject.
     */
    protected ErrorMapper errorMapper;
    protected DealLabelLayer dealsHelper;
    protected TradingConfigManager tradingToolChecker;
    protected AssetManager assetRepository;
    protected DealClickHandlers chartListeners;
    /**
     * This is one listener instance kept in a field, so the object added in resetEarliestQuote is
     * the same one removed in switchAsset.
     */
    private final DealsManager.DealsLoaderListener dealsCallback = new DealsManager.DealsLoaderListener<DealCfd>() {

        @Override
        public void onLoadStarted() {
            showLoadingMarker();
        }

        @Override
        public void onError(Throwable error) {
            // A single thrown error only hides the marker; nothing is reported to the view.
            hideLoadingMarker();
        }

        @Override
        public void onErrors(List<com.solritra.broker.data.types.Error> errors) {
            hideLoadingMarker();
            ChartsCfdFragment view = getView();
            // A null error list is tolerated. Each error is mapped to a common event and sent to
            // the view one at a time.
            if (view != null && errors != null) {
                for (com.solritra.broker.data.types.Error error : errors) {
                    view.onCommonEvent(errorMapper.map(error));
                }
            }
        }

        @Override
        public void onDealsLoaded(String assetRic, List<? extends DealCfd> deals) {
            ChartsCfdFragment view = getView();
            if (view != null) {
                for (DealCfd deal : deals) {
                    // For each loaded deal, any existing label is removed from the chart.
                    dealsHelper.removeLabel(deal, view.getCfdChart());
                }
            }
        }

        @Override
        public void onDealCreateTimeout(int pendingDealCount) {

        }

        @Override
        public void onDealCreated(DealCfd deal) {
            // Deals are matched against the selected asset in slot 0.
            Asset selected = ChartsCfdFragmentPresenter.this.assetRepository.getSelectedAsset(0);
            ChartsCfdFragment view = ChartsCfdFragmentPresenter.this.getView();
            // A created deal is dropped when no asset is selected, or when its ric differs
            // ignoring case. It is also dropped when its deal type differs from the event bus's
            // current type.
            if (selected == null || !selected.getRic().equalsIgnoreCase(deal.assetRic) || !deal.dealType.equals(getEventBus().getCurrentType()))
                return;
            if (view != null) {
                // The label is added and the marker hidden only if the deal passed the filter and
                // a fragment is attached.
                dealsHelper.addLabel(deal, view.getCfdChart());
                hideLoadingMarker();
            }
        }

        @Override
        public void onDealUpdated(DealCfd deal) {
        }
    };
    /**
     * Both handlers are kept as fields, so onTakeView hands chartListeners the same function
     * objects each time.
     */
    private Function1<DealBase, Unit> dealHandler = this::showDealInfo;
    private Function2<DealCfd, Boolean, Unit> dealStatusHandler = (deal, clicked) -> handleDealStatus(deal, clicked);
    /**
     * This field holds the base, in milliseconds, for the once-a-minute scroll-limit refresh.
     * onTakeView seeds it from the clock, and onQuoteLoaded later sets it from quote timestamps.
     */
    private long lastUpdateTime;

    private void showLoadingMarker() {
        ChartsCfdFragment view = getView();
        if (view != null)
            view.showLoadingMarker();
    }

    private void hideLoadingMarker() {
        ChartsCfdFragment view = getView();
        if (view != null) {
            view.hideLoadingMarker();
        }
    }

    @Override
    protected void resetEarliestQuote(Asset chartAsset) {
        // Order matters here. Base reset runs first, then labels are cleared, then the listener is
        // registered for this asset's ric. Deals are redrawn from the store only while the socket
        // is connected.
        super.resetEarliestQuote(chartAsset);
        refreshData();
        dealsStore.addDealsLoaderListener(dealsCallback, Config.TradingTool.CFD, chartAsset.getRic());
        if (socketManager.isConnected()) {
            reloadData();
        }
    }

    @Override
    protected void onDropView() {
        // Handlers are cleared before the base drops the view, so clicks no longer reach this
        // presenter.
        chartListeners.setOnDealClick(null);
        chartListeners.setOnCfdClick(null);
        super.onDropView();
    }

    @Override
    protected void refreshData() {
        hideLoadingMarker();
        ChartsCfdFragment view = getView();
        if (view != null)
            dealsHelper.clearLabels(view.getCfdChart());
    }

    @Override
    protected void refreshView() {
        ChartsCfdFragment view = getView();
        if (view != null) {
            // Labels are cleared and the label layer is loaded with the chart's context before
            // reloadData redraws from the store. The chart or an asset error is then shown
            // according to isAssetReady.
            dealsHelper.clearLabels(view.getCfdChart());

            Asset asset = getCurrentAsset();
            dealsHelper.load(view.getCfdChart().getContext());
            reloadData();
            if (isAssetReady(asset)) {
                view.showChart();
            } else {
                view.showAssetError();
            }
        }
    }

    @Override
    protected void reloadData() {
        Asset currentAsset = assetRepository.getSelectedAsset(0);
        ChartsCfdFragment view = getView();
        if (currentAsset != null && view != null) {
            dealsHelper.clearLabels(view.getCfdChart());
            // Every stored CFD deal for the selected ric gets a fresh label after the clear above.
            for (DealBase deal : dealsStore.getDeals(Config.TradingTool.CFD, currentAsset.getRic())) {
                dealsHelper.addLabel(deal, view.getCfdChart());
            }
        }
    }

    @Override
    protected void initSubscriptions() {
        ChartsCfdFragment view = getView();
        if (view != null) {
            Calendar calendar = Calendar.getInstance();
            // The max scroll date is the current time plus one calendar day, so the chart can
            // scroll up to a day ahead.
            calendar.add(Calendar.DATE, 1);
            view.setMaxScrollDate(calendar.getTime());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getAppInstance().getSubcomponent().inject(this);
    }

    @Override
    public void onQuoteLoaded(String ric, QuoteCandle lastQuote) {
        // refresh the scroll limit at most once a minute
        if (lastQuote.getCreatedAt().getTime() - lastUpdateTime > 60_000) {
            lastUpdateTime = lastQuote.getCreatedAt().getTime();
            initSubscriptions();
        }
    }

    @Override
    protected boolean canLoadAsset(Asset asset) {
        // instanceof also accepts subclasses of AssetCfd. switchAsset and isAssetReady require the
        // exact class.
        return asset instanceof AssetCfd;
    }

    @Override
    protected void switchAsset(Asset asset) {
        super.switchAsset(asset);
        if (asset != null && asset.getClass().equals(AssetCfd.class)) {
            // This removes the listener added in resetEarliestQuote for the CFD tool, then wipes
            // the old asset's labels.
            dealsStore.removeDealsLoaderListener(dealsCallback, Config.TradingTool.CFD);
            ChartsCfdFragment view = getView();
            if (view != null) {
                dealsHelper.clearLabels(view.getCfdChart());
            }
        }
    }

    /**
     * The deal is cast to DealCfd. Null is returned as the function's Unit result.
     */
    public Unit showDealInfo(DealBase dealBase) {
        ChartsCfdFragment fragment = getView();
        if (fragment != null)
            fragment.showDealInfoFragment((DealCfd) dealBase);
        return null;
    }

    @Override
    protected void onTakeView(ChartsCfdFragment view) {
        super.onTakeView(view);
        // Seeding with the current time means quotes created within the next minute do not refresh
        // the scroll limit.
        lastUpdateTime = Calendar.getInstance().getTimeInMillis();
        chartListeners.setOnDealClick(dealHandler);
        view.showDealsPanel();
        if (dealsStore.isToolEmpty(Config.TradingTool.CFD))
            view.hideLoadingMarker();
        chartListeners.setOnCfdClick(dealStatusHandler);
    }

    private Unit handleDealStatus(DealCfd deal, Boolean clicked) {
        // Only a deal reported as not clicked is opened; a clicked one is ignored.
        if (!clicked)
            showDeal(deal);
        return null;
    }

    @Override
    protected boolean isDealActive(DealBase deal) {
        // A deal counts as active only when the current asset is a CFD asset and the deal's
        // trading type is cfd.
        return getCurrentAsset() instanceof AssetCfd && DealBase.DealTrading.cfd.equals(deal.getTradingType());
    }

    @Override
    protected boolean isAssetReady(Asset asset) {
        // An asset is ready only when it is an exact AssetCfd, the CFD tool is enabled, and the
        // asset is both enabled and available for the account.
        return asset != null && asset.getClass().equals(AssetCfd.class) && tradingToolChecker.isToolEnabled(Config.TradingTool.CFD) && assetRepository.isAssetEnabled(asset) && assetRepository.isAssetAvailableForAccount(asset);
    }

    public void showDeal(DealCfd deal) {
        ChartsCfdFragment fragment = getView();
        if (fragment != null) {
            fragment.onDealSelected(deal);
        }
    }

    public void collapseDealLabel(String dealId) {
        ChartsCfdFragment fragment = getView();
        if (fragment != null) {
            // The label with this deal id is collapsed on the attached chart; with no fragment,
            // nothing happens.
            dealsHelper.collapseLabel(dealId, fragment.getCfdChart());
        }
    }
}
