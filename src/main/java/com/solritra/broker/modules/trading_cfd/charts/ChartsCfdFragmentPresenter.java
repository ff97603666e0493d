/*
 * Drives the CFD chart screen. Selecting an asset clears the chart, subscribes dealsListener to
 * the deal service for that asset's RIC, and redraws that asset's deals through dealsRenderer onto
 * the fragment's chart adapter. Deal service callbacks toggle the loading indicator, show mapped
 * errors, and add or remove single deal drawings. Chart events are wired in onTakeView and unwired
 * in onDropView, so clicks and selections on deal markers open or refresh deal details only while
 * a view is attached. Clock ticks push the chart's maximum time one day ahead, at most once a
 * minute.
 */
package com.solritra.broker.modules.trading_cfd.charts;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.managers.TabManager;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.managers.time.TimeEvent;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.helpers.PeriodProvider;
import com.solritra.broker.modules.trading.charts.ChartsFragmentPresenterBase;
import com.solritra.broker.modules.trading.charts.events.ChartEvents;
import com.solritra.broker.modules.trading_cfd.ErrorMapper;
import com.solritra.broker.modules.trading_cfd.charts.deals.DealsRenderer;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ChartsCfdFragmentPresenter extends ChartsFragmentPresenterBase<ChartsCfdFragment> {

    @Inject
    protected PeriodProvider tradingFeatures;
    @Inject
    protected TabManager assets;
    @Inject
    protected ChartEvents chartEvents;
    @Inject
    protected DealsRenderer dealsRenderer;
    @Inject
    protected ErrorMapper errorMapper;

    /**
     * Millisecond timestamp of the last time-range refresh. It is reset to the current time in
     * onTakeView and compared with each clock event in onTimeUpdate.
     */
    private long lastRefreshTime;

    /**
     * Kept as fields so the same function objects are registered in onTakeView and replaced by
     * null in onDropView.
     */
    private Function2<DealCfd, Boolean, Unit> cfdCallback = this::handleCfdDeal;

    private Function1<DealBase, Unit> dealListener = this::updateDeal;

    /**
     * Registered per asset RIC in onAssetSelected and removed in onAssetDeselected. Each deal
     * callback casts to DealCfd, so a deal of any other type throws ClassCastException.
     */
    private final DealRequestService.DealsCallback dealsListener = new DealRequestService.DealsCallback() {

        @Override
        public void onDealClose(DealBase dealBase) {
            onDealRemoved((DealCfd) dealBase);
        }

        @Override
        public void onDealOpen(DealBase dealBase) {
            onDealUpdated((DealCfd) dealBase);
        }

        @Override
        public void onRequestStarted() {
            showLoading();
        }

        @Override
        public void onRequestErrors(List<Error> errors) {
            // Loading is hidden first, even with no view. Each error is mapped to its own message
            // and shown on its own, so three errors produce three showError calls.
            hideLoading();
            ChartsCfdFragment v = getView();
            if (v != null && errors != null) {
                for (Error error : errors) {
                    v.showError(errorMapper.getMessage(error));
                }
            }
        }

        @Override
        public void onRequestFailed(Throwable e) {
            hideLoading();
        }

        public void onDealUpdated(final DealCfd dealResponse) {
            Asset currentAsset = assets.getAsset(0);
            ChartsCfdFragment v = getView();
            // Draws the deal only when it belongs to the asset in tab slot 0, with the RIC
            // compared case-insensitively, and its deal type matches the current trade settings.
            // Otherwise the loading indicator is left as it is.
            if (currentAsset != null &&
                    currentAsset.getRic().equalsIgnoreCase(dealResponse.assetRic) &&
                    dealResponse.dealType.equals(getTradeSettings().getDealType())
                    && v != null) {
                dealsRenderer.drawOpenedDeal(dealResponse, v.getChartsAdapter());
                hideLoading();
            }
        }

        // Closing a single deal leaves the chart untouched here; drawings are removed in
        // onDealsClosed.
        public void onDealRemoved(final DealCfd dealResponse) {
        }

        @Override
        public void onDealsClosed(String currentAssetRic, List<DealCfd> deals) {
            ChartsCfdFragment v = getView();
            if (v != null) {
                for (DealCfd deal : deals) {
                    dealsRenderer.removeDeal(deal, v.getChartsAdapter());
                }
            }
        }

        @Override
        public void onDealsCount(int count) {
        }
    };

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        MainApplication.getInstance().getComponent().inject(this);
    }

    @Override
    public void onTimeUpdate(String key, TimeEvent event) {
        // Throttles refreshes to once a minute. With lastRefreshTime 1,000,000, an event at
        // 1,060,000 differs by exactly 60000 and is skipped, while one at 1,060,001 refreshes and
        // becomes the new baseline.
        if (event.getDate().getTime() - lastRefreshTime > 60000) {
            lastRefreshTime = event.getDate().getTime();
            updateTimeRange();
        }
    }

    @Override
    protected void clearChart() {
        showLoading();
        ChartsCfdFragment v = getView();
        if (v != null) {
            dealsRenderer.clearDeals(v.getChartsAdapter());
        }
    }

    @Override
    protected void onTakeView(ChartsCfdFragment view) {
        super.onTakeView(view);
        // Starting the baseline at now delays the first time-range refresh by a minute after the
        // view attaches.
        lastRefreshTime = Calendar.getInstance().getTimeInMillis();
        chartEvents.setDealClickListener(dealListener);
        view.showDealsFragment();
        // Shows loading only when the service holds no deals yet; hideLoading in the dealsListener
        // callbacks is what clears it.
        if (dealsService.getAllDeals().isEmpty()) {
            view.showLoading();
        }
        chartEvents.setDealSelectionListener(cfdCallback);
    }

    @Override
    protected void onDropView() {
        // Clears both chart-event listeners before the base class drops the view, so marker clicks
        // stop reaching this presenter.
        chartEvents.setDealClickListener((Function1<DealBase, Unit>) null);
        chartEvents.setDealSelectionListener((Function2<DealCfd, Boolean, Unit>) null);
        super.onDropView();
    }

    private Unit handleCfdDeal(final DealCfd v, final Boolean isOpen) {
        // Opens the deal info panel only when the chart reports the deal as not open; the Unit
        // result is null.
        if (!isOpen) {
            showDeal(v);
        }
        return null;
    }

    @Override
    protected void refreshChart() {
        ChartsCfdFragment v = getView();
        if (v != null) {
            // Clears existing drawings and gives the renderer the adapter's context before
            // drawDeals, then enables or disables trading from isTradingAvailable.
            dealsRenderer.clearDeals(v.getChartsAdapter());
            Asset asset = getCurrentAsset();
            dealsRenderer.setContext(v.getChartsAdapter().getContext());
            drawDeals();
            if (isTradingAvailable(asset)) {
                v.enableTrading();
            } else {
                v.disableTrading();
            }
        }
    }

    @Override
    protected void onAssetDeselected(Asset asset) {
        super.onAssetDeselected(asset);
        // Matches only the exact AssetCfd class, not subclasses. For such an asset the listener is
        // unsubscribed and its drawings cleared.
        if (asset != null && asset.getClass().equals(AssetCfd.class)) {
            dealsService.removeDealsCallback(dealsListener);
            ChartsCfdFragment v = getView();
            if (v != null) {
                dealsRenderer.clearDeals(v.getChartsAdapter());
            }
        }
    }

    @Override
    protected void onAssetSelected(final Asset asset) {
        super.onAssetSelected(asset);
        // clearChart shows loading and wipes drawings before subscribing to the new asset's RIC.
        // Deals are drawn right away only if the chart state is ready.
        clearChart();
        dealsService.addDealsCallback(dealsListener, asset.getRic());
        if (getChartState().isReady()) drawDeals();
    }

    @Override
    protected boolean isAssetSupported(Asset asset) {
        return asset instanceof AssetCfd;
    }

    @Override
    protected void updateTimeRange() {
        ChartsCfdFragment v = getView();
        if (v != null) {
            Calendar calendar = Calendar.getInstance();
            // Adds one calendar day to now, rolling over month and year ends, so the time axis
            // extends a day into the future.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            v.setMaxTime(calendar.getTime());
        }
    }

    private void hideLoading() {
        ChartsCfdFragment v = getView();
        if (v != null) {
            v.hideLoading();
        }
    }

    private void showLoading() {
        final ChartsCfdFragment v = getView();
        if (v != null) {
            v.showLoading();
        }
    }

    @Override
    protected void drawDeals() {
        // Uses the asset in tab slot 0 rather than getCurrentAsset. All drawings are cleared, then
        // every deal the service returns for that RIC is added.
        final Asset currentAsset = assets.getAsset(0);
        final ChartsCfdFragment fragment = getView();
        if (currentAsset != null && fragment != null) {
            dealsRenderer.clearDeals(fragment.getChartsAdapter());
            for (DealBase deal : dealsService.getDealsForRic(currentAsset.getRic())) {
                dealsRenderer.addDeal(deal, fragment.getChartsAdapter());
            }
        }
    }

    @Override
    protected boolean isDealSupported(DealBase deal) {
        // Requires the current asset to be an AssetCfd, subclasses included, and the deal's
        // trading type to be cfd. Calling equals on the constant makes a null trading type return
        // false.
        return (getCurrentAsset() instanceof AssetCfd) && DealBase.DealTrading.cfd.equals(deal.getTradingType());
    }

    @Override
    protected boolean isTradingAvailable(final Asset asset) {
        // Needs the exact AssetCfd class, the CFD tool enabled in tradingFeatures, and the asset
        // both tradable and active in TabManager. Any failing check disables trading in
        // refreshChart.
        return asset != null && asset.getClass().equals(AssetCfd.class) &&
                tradingFeatures.isEnabled(Config.TradingTool.Companion.getCFD())
                && assets.isTradable(asset)
                && assets.isActive(asset);
    }

    public void showDeal(final DealCfd deal) {
        ChartsCfdFragment v = getView();
        if (v != null) {
            v.openDealInfo(deal);
        }
    }

    public Unit updateDeal(final DealBase deal) {
        ChartsCfdFragment v = getView();
        if (v != null) {
            // Casts to DealCfd, so a click on a non-CFD deal throws ClassCastException; returns
            // null as the Unit result.
            v.refreshDeal((DealCfd) deal);
        }
        return null;
    }

    public void showDealsForRic(String ric) {
        ChartsCfdFragment v = getView();
        if (v != null) {
            // Delegates to the renderer for the given RIC and does nothing without a view.
            dealsRenderer.showDeals(ric, v.getChartsAdapter());
        }
    }
}
