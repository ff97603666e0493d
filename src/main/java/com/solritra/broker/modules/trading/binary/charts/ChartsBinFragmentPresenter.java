/*
 * Feeds the ExpiryChart in ChartsBinFragment with the selected asset's deal markers, expiry time,
 * scroll limit, majority opinion and tournament countdown. Events come from the time-slot clock,
 * DealsManager loader callbacks, DealMarkersChart expire-time changes and MajorityOpinionManager.
 * Handlers read the view through getView() and skip view work when none is attached. Only
 * AssetBin, AssetDigital and AssetTournament are handled, and each maps to one trading tool
 * (OPTION, DIGITAL, TOURNAMENT) when deals are read. Per-asset subscriptions are opened in
 * resetEarliestQuote and closed in switchAsset and onDropView.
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
import com.solritra.broker.data.types.DealTournament;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.websockets.phoenix.response.MajorityOpinionWebServiceData;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.binary.charts.markers.DealMarkersChart;
import com.solritra.broker.modules.trading.charts.ChartsFragmentPresenterBase;
import com.solritra.broker.modules.tournaments.TournamentFinishWatcher;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.MajorityOpinionManager;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.candles.QuoteCandle;
import com.solritra.broker.deals.cache.DealsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ChartsBinFragmentPresenter extends ChartsFragmentPresenterBase<ChartsBinFragment> {

    protected ConnectionManager configProvider;
    protected TimeSlotManager tradingClock;
    protected AssetManager assetsManager;
    protected TradingConfigManager helper;
    protected CurrencyFormatter resourceHelper;
    /**
     * Holds the drawn deal markers and the current expire time; every draw call passes it the
     * view's ExpiryChart.
     */
    protected DealMarkersChart chartData;
    /**
     * Supplies the current deal type, tournament flag and user id used to decide which deals
     * belong on this chart.
     */
    protected AccountManager dealsFilter;
    protected TournamentFinishWatcher tournamentTimer;
    protected MajorityOpinionManager majorityOpinionProvider;

    //region MajorityUsers
    private final MajorityOpinionManager.MajorityOpinionListener majorityOpinionListener = data -> {
        // Opinion updates can arrive for any asset. With no selection they are dropped; otherwise
        // only an update whose ric matches the selection, ignoring case, reaches the view.
        Asset asset = assetsManager.getSelectedAsset(0);
        if (asset == null) {
            return;
        }

        if (data.asset.equalsIgnoreCase(asset.getRic())) {
            ChartsBinFragment view = getView();
            if (view != null) {
                view.showOpinion(data.call, data.put);
            }
        }
    };
    //endregion

    private final DealMarkersChart.ExpireTimeListener expireTimeListener = (slot, time) -> initSubscriptions();
    /**
     * A new slot changes both the scroll limit and the expiry time, so both are recomputed from
     * tradingClock.getSelectedSlot().
     */
    private final TimeSlotManager.SlotChangeListener clockListener = slot -> {
        initSubscriptions();
        showExpiry();
    };
    /**
     * One listener instance serves all three tools. Load start shows the loading marker; an error,
     * an error list, a matching new deal or a pending count of zero hides it.
     */
    private final DealsManager.DealsLoaderListener dealsListener = new DealsManager.DealsLoaderListener<DealBase>() {
        @Override
        public void onLoadStarted() {
            showLoadingMarker();
        }

        @Override
        public void onDealsLoaded(String assetRic, List<? extends DealBase> deals) {
            removeDealMarkers(deals);
        }

        @Override
        public void onErrors(List<Error> errorList) {
            showErrors(errorList);
        }

        // A Throwable only hides the loading marker; unlike onErrors, nothing is shown to the
        // user.
        @Override
        public void onError(Throwable error) {
            hideLoadingMarker();
        }

        @Override
        public void onDealCreated(DealBase deal) {
            addDealMarker(deal);
        }

        @Override
        public void onDealUpdated(DealBase deal) {
        }

        @Override
        public void onDealCreateTimeout(int pendingDealCount) {
            // Only a pending deal count of zero hides the loading marker; any other value is ignored.
            if (pendingDealCount == 0) {
                hideLoadingMarker();
            }
        }
    };

    private void registerTournamentTimerListener() {
        // Set once from onCreate. The watcher is started in onTakeView and stopped in onDropView,
        // and both callbacks skip the view while none is attached.
        tournamentTimer.setListener(new TournamentFinishWatcher.TournamentWatcherListener() {
            @Override
            public void onActiveChanged(boolean active) {
                ChartsBinFragment view = getView();
                if (view != null) {
                    view.setTournamentTimerVisible(active);
                }
            }

            @Override
            public void onTimeLeft(String time) {
                ChartsBinFragment view = getView();
                if (view != null) {
                    view.setTournamentTimer(time);
                }
            }
        });
    }

    private boolean isAssetToolEmpty() {
        Asset asset = getCurrentAsset();
        // True only when the selected asset's own tool has no deals in dealsStore; a null
        // selection or any other asset type yields false, so the loading marker is left alone.
        return (asset instanceof AssetBin && dealsStore.isToolEmpty(Config.TradingTool.OPTION))
                || (asset instanceof AssetDigital && dealsStore.isToolEmpty(Config.TradingTool.DIGITAL))
                || (asset instanceof AssetTournament && dealsStore.isToolEmpty(Config.TradingTool.TOURNAMENT));
    }

    private void removeOpinionListener() {
        Asset asset = getCurrentAsset();
        if (asset != null) {
            // Keyed by ric, so this removes only the opinion listener for the asset selected at
            // the time of the call.
            majorityOpinionProvider.removeListener(asset.getRic(), majorityOpinionListener);
        }
    }

    private void showLoadingMarker() {
        ChartsBinFragment view = getView();
        if (view == null) {
            return;
        }

        view.showLoadingMarker();
    }

    private void showExpiry() {
        Asset asset = getCurrentAsset();
        // The time passed to showExpiry is the later of the slot start and the last candle's
        // creation time. Example: a slot start of 10:00 and a last candle at 10:03 give 10:03,
        // while a candle at 09:58 keeps 10:00. The slot start is cloned, so when it is kept the
        // view gets its own Date.
        final TimeSlotManager.TimeSlot slot = tradingClock.getSelectedSlot();
        Date lastCandleTime = (Date) slot.startTime.clone();
        if (asset != null) {
            QuoteCandle lastCandle = quoteStorage.getLastCandle(asset.getRic(), getTimeFrame());
            if (lastCandle != null && lastCandle.getCreatedAt().getTime() > lastCandleTime.getTime()) {
                lastCandleTime = lastCandle.getCreatedAt();
            }
        }
        ChartsBinFragment view = getView();
        if (view == null) {
            return;
        }

        view.setChartData(slot, lastCandleTime);
    }

    private void unsubscribeDeals() {
        // The listener is removed from all three tools whatever the asset type, mirroring
        // subscribeDealsForAsset.
        dealsStore.removeDealsLoaderListener(dealsListener, Config.TradingTool.OPTION);
        dealsStore.removeDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL);
        dealsStore.removeDealsLoaderListener(dealsListener, Config.TradingTool.TOURNAMENT);
    }

    private void addDealMarker(DealBase dealBase) {
        // Only deals that match the selection get a marker; after adding it, the loading marker is
        // hidden and the Y axis is refitted.
        if (getCurrentAsset() != null && isDealForCurrentAsset(dealBase)) {
            ChartsBinFragment view = getView();
            if (view == null) {
                return;
            }

            chartData.addDeal(dealBase, view.getExpiryChart());
            hideLoadingMarker();
            view.fitChartY();
        }
    }

    private void showErrors(List<Error> errorList) {
        hideLoadingMarker();
        ChartsBinFragment view = getView();
        // A null list still hides the loading marker but shows nothing; otherwise each error is
        // passed to the view one at a time.
        if (view != null && errorList != null) {
            for (Error error : errorList) {
                view.showError(error);
            }
        }
    }

    private void hideLoadingMarker() {
        ChartsBinFragment view = getView();
        if (view != null) {
            view.hideLoadingMarker();
        }
    }

    @Override
    protected void onDropView() {
        // Undoes onTakeView's timer start and clock listener, and also removes the deal and
        // opinion listeners added in resetEarliestQuote, before super drops the view.
        tournamentTimer.stop();
        tradingClock.removeSlotListener(clockListener);
        unsubscribeDeals();
        removeOpinionListener();
        super.onDropView();
    }

    @Override
    protected void switchAsset(Asset asset) {
        // Clock, opinion and quote unsubscriptions for the given asset run only for the three
        // handled asset types; deal listeners and chart contents are cleared for any asset, even
        // null.
        super.switchAsset(asset);
        if (asset != null && canLoadAsset(asset)) {
            tradingClock.unsubscribe(asset);
            majorityOpinionProvider.removeListener(asset.getRic(), majorityOpinionListener);
        }
        unsubscribeDeals();
        refreshData();
        if (asset != null && canLoadAsset(asset)) {
            chartData.unsubscribeFromQuotes(asset);
        }
    }

    @Override
    protected void refreshView() {
        ChartsBinFragment view = getView();
        if (view == null) {
            return;
        }

        Asset asset = getCurrentAsset();
        // isAssetReady gates the chart: if the asset is missing or not ready, an asset error is
        // shown and nothing is loaded.
        if (asset != null && isAssetReady(asset)) {
            view.showChart();
            // The expire listener is set after load and before reloadData, because reloadData
            // fires it directly to update the scroll limit.
            chartData.load(view.getExpiryChart().getContext());
            chartData.setExpireTimeListener(expireTimeListener);
            reloadData();
        } else {
            view.showAssetError();
        }
        // Digital assets get the badge-coloured price marker even when the asset is not ready.
        if (asset instanceof AssetDigital) {
            view.applyBadgeMarkerColor();
        }
    }

    @Override
    protected void reloadData() {
        // Deals come only from the tool that matches the selected asset's subtype, and are copied
        // into one list.
        Asset asset = assetsManager.getSelectedAsset(0);
        ChartsBinFragment view = getView();
        if (asset != null && view != null) {
            List<DealBase> deals = new ArrayList<>();
            if (asset instanceof AssetBin) {
                deals.addAll(dealsStore.getDeals(Config.TradingTool.OPTION, asset.getRic()));
            } else if (asset instanceof AssetDigital) {
                deals.addAll(dealsStore.getDeals(Config.TradingTool.DIGITAL, asset.getRic()));
            } else if (asset instanceof AssetTournament) {
                deals.addAll(dealsStore.getDeals(Config.TradingTool.TOURNAMENT, asset.getRic()));
            }

            // Clearing first makes a reload replace every marker; each deal's ric is compared
            // case-sensitively with the asset's before it is drawn.
            chartData.clearChart(view.getExpiryChart());
            for (DealBase deal : deals) {
                if (deal.assetRic.equals(asset.getRic())) {
                    chartData.addDeal(deal, view.getExpiryChart());
                }
            }

            // Fires the expire listener by hand so the scroll limit follows the expire time of the
            // reloaded markers.
            expireTimeListener.onExpireTimeChanged(chartData, chartData.getCurrentExpireTime());
        }
    }

    @Override
    protected void initSubscriptions() {
        ChartsBinFragment view = getView();
        if (view != null) {
            // The scroll limit is the later of the markers' expire time and the slot start, and
            // null falls back to the slot start. Example: a slot start of 10:00 with an expire
            // time of 10:05 gives 10:05; 09:55 or null gives 10:00.
            Date maxDate = chartData.getCurrentExpireTime();
            if (maxDate != null && maxDate.getTime() > tradingClock.getSelectedSlot().startTime.getTime()) {
                view.setMaxScrollDate(maxDate);
            } else {
                view.setMaxScrollDate(tradingClock.getSelectedSlot().startTime);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection must come first, because registerTournamentTimerListener uses the injected
        // tournamentTimer.
        MainApplication.getAppInstance().getSubcomponent().inject(this);

        registerTournamentTimerListener();
    }

    //region Utility
    private boolean isDealForCurrentAsset(DealBase deal) {
        Asset asset = getCurrentAsset();
        // Tournament deals ignore the ric: they match when dealsFilter is in tournament mode and
        // the deal's tournament id equals dealsFilter's user id. Other deals need a
        // case-insensitive ric match and the current deal type. Objects.equals treats two nulls as
        // equal.
        if (deal instanceof DealTournament) {
            DealTournament tournamentDeal = (DealTournament) deal;

            return dealsFilter.isTournament() && Objects.equals(tournamentDeal.getTournamentId(), dealsFilter.getUserId());
        } else {
            return asset != null && asset.getRic().equalsIgnoreCase(deal.assetRic) && Objects.equals(deal.dealType, dealsFilter.getCurrentType());
        }
    }

    private void showMajorityOpinion(MajorityOpinionWebServiceData majorityOpinion) {
        ChartsBinFragment view = getView();
        if (view == null) {
            return;
        }

        // Without opinion data the view gets an even 50/50 split.
        if (majorityOpinion != null) {
            view.showOpinion(majorityOpinion.call, majorityOpinion.put);
        } else {
            view.showOpinion(50, 50);
        }
    }

    private void removeDealMarkers(List<? extends DealBase> deals) {
        ChartsBinFragment view = getView();
        if (view == null) {
            return;
        }

        // Only deals that pass isDealForCurrentAsset are removed, and the Y axis is refitted even
        // if none were.
        for (DealBase deal : deals) {
            if (isDealForCurrentAsset(deal)) {
                chartData.removeDeal(deal, view.getExpiryChart());
            }
        }
        view.fitChartY();
    }

    @Override
    protected boolean canLoadAsset(Asset asset) {
        // These three subtypes are the ones switchAsset unsubscribes from the clock, opinions and
        // quotes.
        return asset instanceof AssetBin || asset instanceof AssetDigital || asset instanceof AssetTournament;
    }

    @Override
    public void onQuoteLoaded(String ric, QuoteCandle storedQuote) {
        // Any loaded quote redraws the expiry, because a newer last candle can move it later.
        showExpiry();
    }

    @Override
    protected void refreshData() {
        hideLoadingMarker();
        ChartsBinFragment view = getView();
        if (view != null) {
            chartData.clearChart(view.getExpiryChart());
        }
    }

    @Override
    protected boolean isDealActive(DealBase deal) {
        // A deal is active only if its trading type matches the selected asset's subtype; with no
        // selection none is.
        Asset asset = getCurrentAsset();
        DealBase.DealTrading dealTradingType = deal.getTradingType();
        return (asset instanceof AssetBin && DealBase.DealTrading.bin == dealTradingType)
                || (asset instanceof AssetDigital && DealBase.DealTrading.digital == dealTradingType)
                || (asset instanceof AssetTournament && DealBase.DealTrading.tournament == dealTradingType);
    }

    @Override
    protected void resetEarliestQuote(Asset asset) {
        // The asset must be non-null, since its ric is read unconditionally below. Opinions are
        // subscribed only for AssetBin; deals, clock and quotes are subscribed for every asset.
        super.resetEarliestQuote(asset);
        refreshData();
        if (asset instanceof AssetBin) {
            showMajorityOpinion(majorityOpinionProvider.getOpinion(asset.getRic()));
            majorityOpinionProvider.addListener(asset.getRic(), majorityOpinionListener);
        }

        subscribeDealsForAsset(asset.getRic());
        tradingClock.subscribe(asset);
        chartData.subscribeToQuotes(asset);
        // Deals are drawn here only when the socket is connected and the asset is ready; otherwise
        // the chart stays as refreshData cleared it.
        if (socketManager.isConnected() && isAssetReady(asset)) {
            reloadData();
        }
    }

    @Override
    protected void onTakeView(ChartsBinFragment v) {
        super.onTakeView(v);
        // A new ChartDealsFragmentBin is handed to showFragment each time a view is taken.
        v.showDealsFragment();
        tradingClock.addSlotListener(clockListener);

        Asset asset = getCurrentAsset();
        if (asset instanceof AssetBin) {
            showMajorityOpinion(majorityOpinionProvider.getOpinion(asset.getRic()));
        }

        showExpiry();
        initSubscriptions();
        // The loading marker is hidden here only when the selected asset's tool has no deals.
        if (isAssetToolEmpty()) {
            v.hideLoadingMarker();
        }
        tournamentTimer.start();
    }

    @Override
    protected boolean isAssetReady(Asset asset) {
        // && binds tighter than ?:, so the test is "non-null and exactly AssetBin"; getClass()
        // equality excludes subclasses. An exact AssetBin must be allowed for the selected slot's
        // type and available to the account. An exact AssetDigital or AssetTournament must be
        // enabled and available. Null gives false.
        return asset != null && AssetBin.class.equals(asset.getClass())
                ? assetsManager.isAssetAllowed((AssetBin) asset, tradingClock.getSelectedSlot().type) && assetsManager.isAssetAvailableForAccount(asset)
                : asset != null
                && (AssetDigital.class.equals(asset.getClass()) || AssetTournament.class.equals(asset.getClass()))
                && assetsManager.isAssetEnabled(asset) && assetsManager.isAssetAvailableForAccount(asset);
    }

    private void subscribeDealsForAsset(String assetRic) {
        // Registered for all three tools on this ric; unsubscribeDeals removes all three.
        dealsStore.addDealsLoaderListener(dealsListener, Config.TradingTool.OPTION, assetRic);
        dealsStore.addDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL, assetRic);
        dealsStore.addDealsLoaderListener(dealsListener, Config.TradingTool.TOURNAMENT, assetRic);
    }

    //endregion
}
