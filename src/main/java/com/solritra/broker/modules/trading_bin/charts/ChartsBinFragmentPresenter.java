/*
 * Drives the bin/digital chart screen for the asset in tab 0. It draws that asset's deals on the
 * chart through ChartDeals and keeps the chart's expiration and time in step with TimeProvider and
 * rates. In bid mode it also shows the call/put majority split from QuotesProvider. Selecting an
 * asset resets the chart and subscribes deal callbacks, time, majority and ChartDeals to it, and
 * deselecting removes those subscriptions. Deal callbacks show a progress indicator while requests
 * run and hide it on errors, failure, a zero count or an accepted matching deal.
 */
package com.solritra.broker.modules.trading_bin.charts;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.managers.AccountTypeManager;
import com.solritra.broker.managers.QuotesProvider;
import com.solritra.broker.managers.TabManager;
import com.solritra.broker.managers.TimeProvider;
import com.solritra.broker.managers.TradingManager;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.managers.rates.Rate;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetBin;
import com.solritra.broker.data.types.AssetDigital;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.types.DealDigital;
import com.solritra.broker.data.websockets.phoenix.response.MajorityOpinionWebServiceData;
import com.solritra.broker.helpers.MoneyFormatter;
import com.solritra.broker.helpers.PeriodProvider;
import com.solritra.broker.modules.trading.charts.ChartsFragmentPresenterBase;
import com.solritra.broker.modules.trading_bin.charts.deals.ChartDeals;
import com.solritra.broker.modules.tournaments.TournamentTimer;
import com.solritra.broker.settings.TradingSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartsBinFragmentPresenter extends ChartsFragmentPresenterBase<ChartsBinFragment> {

    /**
     * These fields are injected by the charts component in onCreate, before onTakeView reads them.
     */
    protected ChartDeals chartDeals;
    protected TimeProvider timeProvider;
    protected TournamentTimer tournamentTimer;
    protected QuotesProvider quotes;
    protected AccountTypeManager config;
    protected PeriodProvider periods;
    protected TradingManager tradingManager;
    protected TabManager assets;
    protected MoneyFormatter helper;
    protected TradingSettings tradingSettings;

    /**
     * Method-reference listeners are kept in final fields because each evaluation of a method
     * reference may yield a new object, and the remove calls need the same instance that was
     * added.
     */
    private final QuotesProvider.MajorityListener majorityListener = this::onMajorityOpinion;
    private final ChartDeals.MaxExpirationListener maxExpirationListener = this::onChartUpdated;
    private final TimeProvider.TimeListener timeListener = this::onTimeChanged;

    private void onMajorityOpinion(MajorityOpinionWebServiceData majorityOpinionWebServiceData) {
        Asset asset = assets.getAsset(0);

        // The ric match ignores case, and a push for any other asset is dropped even while the
        // view is attached.
        if (asset != null && majorityOpinionWebServiceData.asset.equalsIgnoreCase(asset.getRic())) {
            ChartsBinFragment binView = getView();
            if (binView != null) {
                // call and put are cast to int before reaching the chart.
                final int call = (int)majorityOpinionWebServiceData.call;
                final int put = (int)majorityOpinionWebServiceData.put;
                binView.setMajorityOpinion(call, put);
            }
        }
    }

    private void onChartUpdated(ChartDeals deals, final Date maxExpiration) {
        // The deals and date arguments are not read; updateChartDate recomputes the date from
        // chartDeals and TimeProvider.
        updateChartDate();
    }

    private void onTimeChanged(TimeProvider.TimeInfo info) {
        // A time tick refreshes both the displayed expiration and the chart's time data.
        updateChartDate();
        updateChartTime();
    }

    private final DealRequestService.DealsCallback binDealsListener = new DealRequestService.DealsCallback() {
        @Override
        public void onDealRequested(DealBase n) {
            // This callback expects a DealBin; any other DealBase type makes the cast throw.
            onBinDealRequested((DealBin) n);
        }

        @Override
        public void onDealAccepted(DealBase n) {
            onBinDealAccepted((DealBin) n);
        }

        @Override
        public void onRequestStarted() {
            onLoadingStarted();
        }

        @Override
        public void onErrors(List errors) {
            onLoadingFinished();
            ChartsBinFragment binView = getView();
            // Every error in the list is shown; a null list only hides the progress.
            if (binView != null && errors != null) {
                for (com.solritra.broker.data.types.Error error : (List<com.solritra.broker.data.types.Error>) errors) {
                    binView.showError(error);
                }
            }
        }

        @Override
        public void onFailure(Throwable e) {
            onLoadingFinished();
        }

        @Override
        public void onDealsCount(int total_count) {
            // A nonzero count keeps the progress visible until a matching deal is accepted, errors
            // arrive or the request fails.
            if (total_count == 0) {
                onLoadingFinished();
            }
        }

        public void onBinDealAccepted(DealBin deal) {
            Asset asset = ChartsBinFragmentPresenter.this.assets.getAsset(0);
            // Deals for another ric or another deal type are ignored and leave the progress as it
            // is; the tab 0 ric written in different case still matches.
            if (asset != null && (asset.getRic().equalsIgnoreCase(deal.assetRic))) {
                if (deal.dealType.equals(ChartsBinFragmentPresenter.this.getDealTypeSettings().getDealType())) {
                    ChartsBinFragment binView = getView();
                    if (binView != null) {
                        ChartDeals deals = ChartsBinFragmentPresenter.this.chartDeals;
                        // Unlike the digital path, the chart is not refreshed after a bin deal is
                        // added.
                        deals.addDeal(deal, binView.getChartView());
                        onLoadingFinished();
                    }
                }
            }
        }

        public void onBinDealRequested(DealBin n) {

        }

        @Override
        public void onDealsRefunded(String id, List refunds) {
            ChartsBinFragment binView = getView();
            if (binView != null) {
                // Each refunded deal is removed from the chart; the list is cast, so its elements
                // must be DealBin.
                for (DealBin deal : (List<DealBin>) refunds) {
                    ChartDeals deals = ChartsBinFragmentPresenter.this.chartDeals;
                    deals.removeDeal(deal, binView.getChartView());
                }
            }
        }
    };

    /**
     * Mirrors binDealsListener for DealDigital, but also refreshes the chart after an accepted
     * deal or a refund.
     */
    private final DealRequestService.DealsCallback digitalDealsListener = new DealRequestService.DealsCallback() {
        @Override
        public void onDealRequested(DealBase n) {
            onDigitalDealRequested((DealDigital) n);
        }

        @Override
        public void onDealAccepted(DealBase n) {
            onDigitalDealAccepted((DealDigital) n);
        }

        @Override
        public void onRequestStarted() {
            onLoadingStarted();
        }

        @Override
        public void onErrors(List errors) {
            onLoadingFinished();
            ChartsBinFragment binView = getView();
            if (binView != null && errors != null) {
                for (com.solritra.broker.data.types.Error error : (List<com.solritra.broker.data.types.Error>) errors) {
                    binView.showError(error);
                }
            }
        }

        @Override
        public void onFailure(Throwable e) {
            onLoadingFinished();
        }

        @Override
        public void onDealsCount(int total_count) {
            if (total_count == 0) {
                onLoadingFinished();
            }
        }

        public void onDigitalDealAccepted(DealDigital deal) {
            Asset asset = ChartsBinFragmentPresenter.this.assets.getAsset(0);
            if (asset != null && (asset.getRic().equalsIgnoreCase(deal.assetRic))) {
                if (deal.dealType.equals(ChartsBinFragmentPresenter.this.getDealTypeSettings().getDealType())) {
                    ChartsBinFragment binView = getView();
                    if (binView != null) {
                        ChartDeals deals = ChartsBinFragmentPresenter.this.chartDeals;
                        deals.addDeal(deal, binView.getChartView());
                        onLoadingFinished();
                        binView.refreshChart();
                    }
                }
            }
        }

        public void onDigitalDealRequested(DealDigital n) {

        }

        @Override
        public void onDealsRefunded(String id, List refunds) {
            ChartsBinFragment binView = getView();
            if (binView != null) {
                for (DealDigital deal : (List<DealDigital>) refunds) {
                    ChartDeals deals = ChartsBinFragmentPresenter.this.chartDeals;
                    deals.removeDeal(deal, binView.getChartView());
                }
                // The chart is refreshed once after all removals rather than once per deal.
                binView.refreshChart();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection must come before registerTournamentTimer, which uses the injected
        // tournamentTimer.
        MainApplication.getInstance().getChartsComponent().inject(this);

        registerTournamentTimer();
    }

    @Override
    protected void onTakeView(ChartsBinFragment view) {
        super.onTakeView(view);

        // A fresh deals fragment is placed each time a view is taken.
        view.showDealsFragment();

        timeProvider.addTimeListener(timeListener);

        Asset currentAsset = assets.getAsset(0);
        // The majority opinion is fetched only in bid mode; in ask mode the chart keeps whatever
        // split it already has.
        if (currentAsset != null && assets.isBidMode())
            updateMajorityOpinion(quotes.getMajorityOpinion(currentAsset.getRic()));
        updateChartTime();
        updateChartDate();

        // no deals to wait for, so the progress is hidden right away
        if (dealsStore.getAllBinDeals().isEmpty() && dealsStore.getAllDigitalDeals().isEmpty()) {
            view.hideProgress();
        }

        // The timer starts last, once the view is ready to receive its visibility and text
        // callbacks.
        tournamentTimer.start();
    }

    @Override
    protected void onDropView() {
        // Teardown reverses onTakeView. The deal callbacks added in onAssetSelected are removed
        // here too, so none of them outlives the view.
        tournamentTimer.stop();

        timeProvider.removeTimeListener(timeListener);

        dealsStore.removeBinDealsCallback(binDealsListener);
        dealsStore.removeDigitalDealsCallback(digitalDealsListener);

        unsubscribeMajority();

        super.onDropView();
    }

    private void registerTournamentTimer() {
        // Timer callbacks are dropped while no view is attached.
        tournamentTimer.setListener(new TournamentTimer.TournamentTimerListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                ChartsBinFragment frag = ChartsBinFragmentPresenter.this.getView();
                if (frag != null) {
                    frag.setTimerVisible(isVisible);
                }
            }

            @Override
            public void onTextChanged(String text) {
                ChartsBinFragment frag = ChartsBinFragmentPresenter.this.getView();
                if (frag != null) {
                    frag.setTimerText(text);
                }
            }

        });
    }

    private void updateMajorityOpinion(MajorityOpinionWebServiceData opinion) {
        ChartsBinFragment binView = getView();
        if (binView != null) {
            // A missing opinion falls back to an even 50/50 split.
            if (opinion != null) {
                final int call = (int)opinion.call;
                final int put = (int)opinion.put;
                binView.setMajorityOpinion(call, put);
            } else {
                binView.setMajorityOpinion(50, 50);
            }
        }
    }

    @Override
    protected boolean isTradingAvailable(Asset asset) {
        // These are exact class checks, so a subclass of AssetBin or AssetDigital gets false here,
        // although isSupportedAsset accepts it.
        if (asset != null && asset.getClass().equals(AssetBin.class)) {
            // A bin asset also needs its schedule to allow trading at the provider's current time.
            return assets.isBinAvailable((AssetBin)asset, timeProvider.getTimeInfo().currentTime) && assets.isAssetActive(asset);
        } else if (asset != null && asset.getClass().equals(AssetDigital.class)) {
            return assets.isDigitalAvailable(asset) && assets.isAssetActive(asset);
        }
        return false;
    }


    @Override
    protected void updateChartState() {
        ChartsBinFragment view = getView();
        if (view != null) {
            Asset asset = getCurrentAsset();
            // Deals are drawn only when the chart is shown. ChartDeals is initialized with the
            // chart's context and gets its expiration listener before drawing.
            if (asset != null && isTradingAvailable(asset)) {
                view.showChart();
                chartDeals.init(view.getChartView().getContext());
                chartDeals.setMaxExpirationListener(maxExpirationListener);
                drawDeals();
            } else {
                view.hideChart();
            }

            // Ask mode runs the chart and bid mode stops it; with neither mode set, the chart is
            // left as it is.
            if (assets.isAskMode()) {
                view.startChart();
            } else if (assets.isBidMode()) {
                view.stopChart();
            }
        }
    }

    @Override
    protected void onAssetDeselected(Asset asset) {
        super.onAssetDeselected(asset);

        // Time and majority subscriptions are dropped for the deselected asset.
        if (asset != null) {
            timeProvider.unsubscribe(asset);
            quotes.removeMajorityListener(asset.getRic(), majorityListener);
        }
        // Both deals callbacks are removed here.
        dealsStore.removeBinDealsCallback(binDealsListener);
        dealsStore.removeDigitalDealsCallback(digitalDealsListener);

        ChartsBinFragment view = getView();
        // Drawn deals are cleared only when a view exists; detaching from ChartDeals happens only
        // for an asset whose class is exactly AssetBin.
        if (view != null) chartDeals.clear(view.getChartView());

        if (asset != null && asset.getClass().equals(AssetBin.class)) {
            chartDeals.detachAsset(asset);
        }
    }

    private void unsubscribeMajority() {
        // Removes the majority listener from the current tab 0 asset's ric.
        Asset asset = assets.getAsset(0);
        if (asset != null) {
            quotes.removeMajorityListener(asset.getRic(), majorityListener);
        }
    }

    private void onLoadingStarted() {
        ChartsBinFragment binView = getView();
        if (binView != null) {
            binView.showProgress();
        }
    }

    private void onLoadingFinished() {
        ChartsBinFragment binView = getView();
        if (binView != null) {
            binView.hideProgress();
        }
    }

    @Override
    protected void onAssetSelected(Asset asset) {
        // asset must not be null here, since its ric is read without a check.
        super.onAssetSelected(asset);

        // Resetting first hides any progress and clears the previous asset's deals before new
        // callbacks arrive.
        resetChart();

        if (assets.isBidMode()) {
            updateMajorityOpinion(quotes.getMajorityOpinion(asset.getRic()));
        }

        // Both callbacks are registered for any supported asset, so each deal type reaches its own
        // listener.
        dealsStore.addBinDealsCallback(binDealsListener, asset.getRic());
        dealsStore.addDigitalDealsCallback(digitalDealsListener, asset.getRic());
        if (assets.isBidMode()) {
            quotes.addMajorityListener(asset.getRic(), majorityListener);
        }

        timeProvider.subscribe(asset);
        chartDeals.attachAsset(asset);

        // If the chart is not ready or trading is closed, drawing waits for updateChartState.
        if (getChartState().isReady() && isTradingAvailable(asset))
            drawDeals();
    }

    @Override
    protected boolean isSupportedAsset(Asset asset) {
        // instanceof accepts subclasses of both asset types.
        return (asset instanceof AssetBin) || (asset instanceof AssetDigital);
    }

    // shows the later of the deals' max expiration and the time provider's expiration
    @Override
    protected void updateChartDate() {
        ChartsBinFragment view = getView();
        if (view != null) {
            Date deals = chartDeals.getMaxExpiration();
            // Example: if the deals expire at 12:05 and the provider says 12:00, 12:05 is shown; a
            // null or equal deals date shows the provider's date.
            if (deals != null && deals.getTime() > timeProvider.getTimeInfo().expirationDate.getTime())
                view.setMaxExpiration(deals);
            else
                view.setMaxExpiration(timeProvider.getTimeInfo().expirationDate);
        }
    }

    @Override
    protected void resetChart() {
        // Hides any progress left over from the previous asset's requests.
        onLoadingFinished();
        ChartsBinFragment view = getView();
        if (view != null)
            chartDeals.clear(view.getChartView());
    }

    @Override
    protected void drawDeals() {
        Asset asset = assets.getAsset(0);
        ChartsBinFragment view = getView();

        if (asset != null && view != null) {
            List<DealBase> deals = new ArrayList<DealBase>();

            // A bin asset gets its bin deals and a digital asset its digital deals; any other
            // asset gets an empty list.
            if (asset instanceof AssetBin)
                deals.addAll(dealsStore.getBinDeals(asset.getRic()));
            else if (asset instanceof AssetDigital)
                deals.addAll(dealsStore.getDigitalDeals(asset.getRic()));

            // The chart is cleared before adding, so repeated calls do not duplicate deals.
            chartDeals.clear(view.getChartView());
            for (DealBase deal : deals) {
                // This ric comparison is case-sensitive, unlike the match in the deal callbacks.
                if (deal.assetRic.equals(asset.getRic()))
                    chartDeals.addDeal(deal, view.getChartView());
            }
            // Calling the listener directly refreshes the displayed expiration after a redraw.
            maxExpirationListener.onMaxExpirationChanged(chartDeals, chartDeals.getMaxExpiration());
        }
    }

    @Override
    protected boolean acceptsDeal(DealBase deal) {
        // True only when the current asset is an AssetBin, or a subclass of it, and the deal's
        // trading type is bin.
        return getCurrentAsset() instanceof AssetBin && DealBase.DealTrading.bin.equals(deal.getTradingType());
    }

    @Override
    public void onRateChanged(String ric, Rate rate) {
        // A rate change for any ric triggers a recompute, which reads only the current asset's
        // rate.
        updateChartTime();
    }

    // the chart time is the later of the expiration time and the rate date of the current asset
    private void updateChartTime() {
        Asset asset = getCurrentAsset();
        TimeProvider.TimeInfo timeInfo = timeProvider.getTimeInfo();
        // Cloned, so chartDate starts as a Date object separate from the one held in timeInfo.
        Date chartDate = (Date)timeInfo.expirationDate.clone();
        if (asset != null) {
            Rate rate = rateStore.getRate(asset.getRic(), getSelectedPeriod());
            // Example: an expiration of 12:00 with a 12:01 rate for the selected period gives
            // 12:01; a missing or older rate keeps 12:00.
            if (rate != null && rate.getDate().getTime() > chartDate.getTime()) {
                chartDate = rate.getDate();
            }
        }

        ChartsBinFragment view = getView();
        // The chart time is computed even without a view, but it is set only when a view is
        // attached.
        if (view != null)
            view.setChartData(timeInfo, chartDate);
    }
}
