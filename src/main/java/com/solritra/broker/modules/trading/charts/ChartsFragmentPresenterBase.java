/*
 * Drives a chart screen: it keeps the selected asset subscribed to the candle cache, feeds
 * incoming candles into a per-time-frame series store and the indicators, and tells the attached
 * view what to show. onTakeView restores the pending target date, builds the chart through
 * loadChart and registers connection, account, deal, logout, error and asset-state listeners.
 * onDropView removes the connection, account, deal, logout and asset-state listeners and saves the
 * target date again. Candle batches arrive through quotesListener, which tracks the earliest
 * loaded candle, pushes the latest one to the view and, once a batch covers the pending date,
 * scrolls there and clears it.
 */
package com.solritra.broker.modules.trading.charts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealDigital;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.features.flavor.callbacks.AssetCallback;
import com.solritra.broker.modules.trading.DealDispatcher;
import com.solritra.broker.modules.trading.TradingPreferences;
import com.solritra.broker.modules.trading.charts.history.CandleHistoryImpl;
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsManager;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.ZoomThrottle;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.candles.QuoteCandle;
import com.solritra.broker.candles.QuoteData;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.ui.DateUtils2;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;

import nucleus.presenter.Presenter;

import java.security.InvalidParameterException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ChartsFragmentPresenterBase<T extends ChartsFragmentBase> extends Presenter<T> {

    /**
     * Static, so pane states recorded per asset ric outlive any single presenter;
     * mergeIndicatorValues only adds keys that are not already present.
     */
    private static ConcurrentHashMap<String, Integer> indicatorValues = new ConcurrentHashMap<>();
    protected AssetCallback chartLoader;
    protected AccountManager eventBus;
    protected DealsManager dealsStore;
    protected Context context;
    protected TradingAnalytics analytics;
    protected CandleCache quoteStorage;
    protected ProfileManager connection;
    protected ConnectionManager socketManager;
    protected AssetManager assetManager;
    protected CurrencyFormatter settingsHelper;
    protected TradingPreferences tradingSettings;
    protected LoadStateHolder assetSettings;
    protected ApiService quoteProvider;
    protected ZoomThrottle notifications;
    protected ServerTimeRequest serverClock;
    protected DealDispatcher chartReloader;
    private ChartType chartType;
    /**
     * Pending date to scroll to once candles covering it arrive; null means no pending target, and
     * every change is mirrored into tradingSettings.
     */
    private Date selectedDate = null;
    /**
     * Null means no explicit choice, and getTimeFrame then falls back to the saved preference.
     */
    private TimeFrame timeFrame;
    /**
     * Rebuilt by loadChart from cached candles and updated by every candle batch, whatever its
     * asset or frame.
     */
    private CandleHistoryImpl seriesStore;
    private IndicatorsManager indicatorsManager;
    /**
     * Creation time of the oldest candle received for the current asset and active frame; null
     * until a batch arrives, and reset by clearState and resetEarliestQuote.
     */
    private QuoteData earliestQuote;

    private Date getServerTime() {
        return new Date(serverClock.getServerTimeMillis());
    }

    /**
     * Creates the manager lazily on first use, then restores the indicators on every call.
     */
    private void startIndicators() {
        if (indicatorsManager == null) {
            indicatorsManager = new IndicatorsManager(context, this, quoteStorage);
        }
        indicatorsManager.restoreIndicators();
    }

    /**
     * Formats the current date as an ISO string and fetches candles at that date only when the
     * string neither starts with "0000" nor ends with "00:00:00.000000"; if either check matches,
     * resetAndLoad shows the loading state and loads from server time instead.
     */
    private void loadQuotes() {
        Asset asset = getCurrentAsset();
        if (asset != null) {
            Date currentDate = getCurrentDate();
            String format = DateUtils2.isoDateFormat().format(currentDate);
            if ((!format.startsWith("0000") && !format.endsWith("00:00:00.000000"))) {
                quoteStorage.fetchCandles(asset.getRic(), currentDate, getTimeFrame());
            } else {
                resetAndLoad();
            }
        }
    }

    private void resetAndLoad() {
        ChartsFragmentBase view = getView();
        if (view != null) {
            view.showLoadingState(View.VISIBLE);
        }
        loadQuotesFrom(getServerTime());
    }

    private void showEmptyState() {
        if (getView() != null) getView().showAssetError();
    }

    private void showBlankState() {
        ChartsFragmentBase view = getView();
        if (view != null) {
            view.showAssetError();
        }
    }

    /**
     * Builds a fresh store from the cached candles of every TimeFrame for the current asset,
     * skipping frames with no cached list; with no selected asset the store stays empty.
     */
    private CandleHistoryImpl buildSeriesStore() {
        CandleHistoryImpl seriesStore = new CandleHistoryImpl();
        Asset asset = getCurrentAsset();
        if (asset != null) {
            for (TimeFrame frame : TimeFrame.values()) {
                List<QuoteCandle> data = quoteStorage.getCandles(asset.getRic(), frame);
                if (data != null) {
                    seriesStore.updateBatch(data, frame);
                }
            }
        }

        return seriesStore;
    }

    /**
     * Resets the indicators and removes listeners from the given asset; subscribing the next asset
     * is left to onAssetSelected.
     */
    protected void switchAsset(Asset asset) {
        if (indicatorsManager != null) {
            indicatorsManager.reset();
        }
        unsubscribeAsset(asset);
    }

    public AccountManager getEventBus() {
        return eventBus;
    }

    public LoadStateHolder.LoadState getState() {
        return assetSettings.getState();
    }

    protected ProfileManager getConnection() {
        return connection;
    }

    public ChartType getChartType() {
        return chartType;
    }

    public Asset getCurrentAsset() {
        return assetManager.getSelectedAsset(0);
    }

    /**
     * Precedence runs pending selectedDate first, then the creation time of the last cached candle
     * for the current asset and frame, then server time. The cache lookup runs even when
     * selectedDate wins.
     */
    public Date getCurrentDate() {
        QuoteCandle lastLoadedQuote = getCurrentQuote();
        if (selectedDate != null) {
            return selectedDate;
        } else if (lastLoadedQuote != null) {
            return lastLoadedQuote.getCreatedAt();
        }
        return getServerTime();
    }

    public QuoteData getEarliestQuote() {
        return earliestQuote;
    }

    public IndicatorsManager getIndicatorsManager() {
        return indicatorsManager;
    }

    public QuoteCandle getCurrentQuote() {
        Asset asset = getCurrentAsset();
        if (asset != null) {
            return quoteStorage.getLastCandle(asset.getRic(), getTimeFrame());
        }
        return null;
    }

    public ConcurrentHashMap<String, Integer> getIndicatorValues() {
        return indicatorValues;
    }

    public CandleCache getQuoteStorage() {
        return quoteStorage;
    }

    public TimeFrame getTimeFrame() {
        return this.timeFrame != null ? timeFrame : tradingSettings.getTimeFrame();
    }

    public boolean isChartAutoZoom() {
        return tradingSettings.isChartAutoZoom();
    }

    public boolean hasEarliestQuote() {
        return getEarliestQuote() != null;
    }

    /**
     * Clears cached series and indicators, detaches from the current asset and drops the explicit
     * frame and earliest quote, so the next load starts from preferences.
     */
    protected void clearState() {
        if (seriesStore != null) {
            seriesStore.clearAll();
        }
        if (indicatorsManager != null) {
            indicatorsManager.reset();
        }
        Asset asset = getCurrentAsset();
        if (asset != null) {
            unsubscribeAsset(asset);
        }
        timeFrame = null;
        earliestQuote = null;
    }

    /**
     * Maps the deal's trading type to a tool: bin to OPTION, cfd to CFD, digital to DIGITAL,
     * tournament to TOURNAMENT. Any other type throws InvalidParameterException. If no asset
     * matches the tool and ric, the selection stays unchanged.
     */
    private void selectAssetForDeal(DealBase dealSolritra) {
        Config.TradingTool tradingTool;
        if (dealSolritra.getTradingType() == DealBase.DealTrading.bin) {
            tradingTool = Config.TradingTool.OPTION;
        } else if (dealSolritra.getTradingType() == DealBase.DealTrading.cfd) {
            tradingTool = Config.TradingTool.CFD;
        } else if (dealSolritra.getTradingType() == DealBase.DealTrading.digital) {
            tradingTool = Config.TradingTool.DIGITAL;
        } else if (dealSolritra.getTradingType() == DealBase.DealTrading.tournament) {
            tradingTool = Config.TradingTool.TOURNAMENT;
        } else {
            throw new InvalidParameterException("Incorrect trading platform.");
        }
        Asset asset = assetManager.findAsset(tradingTool, dealSolritra.assetRic);
        if (asset != null) {
            assetManager.setSelectedAsset(asset);
        }
    }

    protected abstract boolean isDealActive(DealBase dealSolritra);

    /**
     * Writing through to tradingSettings lets the date survive until onTakeView reads it back.
     */
    private void setSelectedDate(Date date) {
        selectedDate = date;
        tradingSettings.setTargetPoint(selectedDate);
    }

    /**
     * Fetches at getCurrentDate, which is the pending date when one is set. Then, if an explicit
     * frame is set and its cached candles already cover the pending date, that date is cleared.
     */
    private void refreshAsset(Asset asset) {
        loadQuotesAt(getCurrentDate());
        if (asset != null && this.timeFrame != null) {
            List<QuoteCandle> data = quoteStorage.getCandles(asset.getRic(), this.timeFrame);
            if (data != null && containsSelectedDate(data)) setSelectedDate(null);
        }
    }

    /**
     * The status listener is registered first, and a stored pane state is replayed at once, so the
     * view gets it without waiting for the cache. Candle and error listeners follow, then the
     * cache subscription and the indicator subscription.
     */
    private void subscribeAsset(Asset asset) {
        quoteStorage.addStatusListener(asset.getRic(), indicatorValueListener);
        if (indicatorValues != null && indicatorValues.containsKey(asset.getRic())) {
            indicatorValueListener.onStatus(asset.getRic(), indicatorValues.get(asset.getRic()));
        }
        quoteStorage.addCandlesListener(asset.getRic(), quotesListener);
        quoteStorage.setErrorListener(errorListener);
        quoteStorage.subscribe(asset.getRic());
        if (indicatorsManager != null) {
            indicatorsManager.subscribe(asset.getRic());
        }
    }

    /**
     * A null asset is a no-op; this is what lets onDisconnected pass getCurrentAsset unchecked.
     */
    private void unsubscribeAsset(Asset asset) {
        if (asset != null) {
            quoteStorage.removeCandlesListener(asset.getRic(), quotesListener);
            quoteStorage.removeStatusListener(asset.getRic(), indicatorValueListener);
            quoteStorage.clearErrorListener();
            if (indicatorsManager != null) {
                indicatorsManager.unsubscribe(asset.getRic());
            }
        }
    }

    /**
     * Removes the listeners that onTakeView registers and persists the still-pending selected
     * date, which onTakeView reads back through getTargetPoint.
     */
    @Override
    protected void onDropView() {
        socketManager.removeConnectionListener(connectionListener);
        eventBus.removeAccountTypeListener(dataListener);
        dealsStore.removeDealsChangedListener(reloadAction);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(logoutReceiver);
        assetManager.removeStateListener(assetListener);
        tradingSettings.setTargetPoint(selectedDate);
        super.onDropView();
    }

    /**
     * Acts only when both class and ric match the current asset, so an asset with the same ric but
     * a different class is ignored.
     */
    public void onAssetUpdated(Asset asset) {
        Asset currentAsset = getCurrentAsset();
        if ((currentAsset != null)
                && currentAsset.getClass().equals(asset.getClass())
                && currentAsset.getRic().equals(asset.getRic())) {
            subscribeAsset(currentAsset);
            refreshView();
        }
    }

    protected abstract void refreshView();

    /**
     * Compares against the frame in effect before the change, so callers must run it before
     * assigning; picking the current frame logs nothing.
     */
    private void trackTimeFrame(TimeFrame frame) {
        if (frame != getTimeFrame()) {
            analytics.trackLastChartTimeframe(frame.analyticsName);
            analytics.trackTimeframeChanged(frame.analyticsName);
        }
    }

    /**
     * startIndicators must run before setTimeFrame, which calls into indicatorsManager when a view
     * is attached. View setup happens only with a view, yet the series store, the earliest-quote
     * or blank state and refreshAsset always run. A missing pane state defaults to 6. For an asset
     * that is not ready, neither quotes nor chartLoader are triggered.
     */
    private void loadChart(T view) {
        seriesStore = buildSeriesStore();
        if (view != null) {
            startIndicators();
            view.initIndicators();
            view.onChartTypeChanged(tradingSettings.getChartType());
            setTimeFrame(tradingSettings.getTimeFrame());
        }
        refreshView();
        Asset asset = getCurrentAsset();
        if (asset != null && canLoadAsset(asset)) {
            resetEarliestQuote(asset);
        } else {
            showBlankState();
        }
        if ((asset != null) && isAssetReady(asset)) {
            if (view != null) {
                loadQuotes();
                Integer paneState = indicatorValues.get(asset.getRic());
                view.setChartPaneState(paneState == null ? 6 : paneState,
                        true);
            }
            chartLoader.onAsset(asset);
        }
        refreshAsset(asset);
    }

    /**
     * The base version only clears the value; subclasses can override this protected method.
     */
    protected void resetEarliestQuote(Asset asset) {
        earliestQuote = null;
    }

    protected abstract boolean canLoadAsset(Asset asset);

    protected abstract boolean isAssetReady(Asset asset);

    /**
     * Starts the asset timer before subscribing, so assetListener's tick counting applies while
     * the first candles load.
     */
    public void onAssetSelected(Asset asset) {
        setAssetTracking(true);
        subscribeAsset(asset);
        loadChart(getView());
    }

    public void setState(LoadStateHolder.LoadState newSettings) {
        assetSettings.setState(newSettings);
    }

    public void onAssetClosed(Asset asset) {
        Asset currentAsset = getCurrentAsset();
        if ((currentAsset != null)
                && currentAsset.getClass().equals(asset.getClass())
                && currentAsset.getRic().equals(asset.getRic())) {
            unsubscribeAsset(asset);
            refreshView();
        }
    }

    /**
     * True only when the pending date lies between the first and last candle times, both ends
     * included; the list is read as oldest first. For example, candles at 10:00 and 10:30 with a
     * pending 10:30 give true. An empty list or no pending date gives false.
     */
    private boolean containsSelectedDate(List<QuoteCandle> data) {
        if (data.isEmpty()) {
            return false;
        }
        Date first = data.get(0).getCreatedAt();
        Date last = data.get(data.size() - 1).getCreatedAt();
        return selectedDate != null
                && first.getTime() <= selectedDate.getTime()
                && selectedDate.getTime() <= last.getTime();
    }

    public void handleZoomEvent(ZoomThrottle.ZoomEvent event) {
        notifications.onZoom(event);
    }

    /**
     * Content shows only with at least 70 cached candles for the ric and frame; 69 hides it.
     */
    private void setHasEnoughData(String ric, TimeFrame frame) {
        ChartsFragmentBase view = getView();
        if (view != null) {
            view.setContentVisible(quoteStorage.getCandleCount(ric, frame) >= 70);
        }
    }

    /**
     * Analytics are tracked before the assignment, and the preference is written only on change.
     * Content visibility, the view's frame label and the indicators are refreshed even when the
     * frame is unchanged; indicatorsManager must already exist whenever a view is attached.
     */
    public void setTimeFrame(TimeFrame frame) {
        trackTimeFrame(frame);
        if (timeFrame != frame) {
            this.timeFrame = frame;
            tradingSettings.setTimeFrame(frame);
        }
        Asset asset = getCurrentAsset();
        if (asset != null) {
            setHasEnoughData(asset.getRic(), frame);
        }
        ChartsFragmentBase view = getView();
        if (view != null) {
            view.updateTimeFrame(getTimeFrame());
            indicatorsManager.setTimeFrame(frame);
        }
    }

    public void setChartAutoZoom(boolean enabled) {
        tradingSettings.setChartAutoZoom(enabled);
    }

    /**
     * Entries already present win. For example, an existing {A:2} merged with {A:5, B:1} gives
     * {A:2, B:1}. If the static map is null, the given map is adopted as is.
     */
    public void mergeIndicatorValues(ConcurrentHashMap<String, Integer> states) {
        if (indicatorValues == null) {
            indicatorValues = states;
            return;
        }

        if (states != null) {
            for (Map.Entry<String, Integer> state : states.entrySet()) {
                if (!indicatorValues.containsKey(state.getKey())) {
                    indicatorValues.put(state.getKey(), state.getValue());
                }
            }
        }
    }

    public void removeIndicatorSeries(List<? extends XyRenderableSeriesBase> series) {
        ChartsFragmentBase view = getView();
        if (view != null) {
            view.removeSeries(series);
        }
    }

    /**
     * The saved target date is restored before loadChart, so getCurrentDate and refreshAsset see
     * it. refreshData runs here only when not authorized.
     */
    @Override
    protected void onTakeView(T view) {
        super.onTakeView(view);
        setSelectedDate(tradingSettings.getTargetPoint());
        loadChart(view);
        socketManager.addConnectionListener(connectionListener);
        eventBus.addAccountTypeListener(dataListener);
        dealsStore.addDealsChangedListener(reloadAction);
        LocalBroadcastManager.getInstance(context).registerReceiver(logoutReceiver, new IntentFilter("logout"));
        if (!connection.isAuthorized()) {
            refreshData();
        }
        initSubscriptions();
        quoteStorage.setErrorListener(errorListener);
        assetManager.addStateListener(assetListener);
        // A deal on the current asset that isDealActive accepts jumps straight to its open time.
        // Any other deal stores that time as pending and switches asset, and quotesListener
        // applies it once a covering batch arrives. With no current asset the deal is ignored.
        chartReloader.setDealListener(dealSolritra -> {
            Asset asset = getCurrentAsset();
            if (asset != null) {
                if (isDealActive(dealSolritra)
                        && dealSolritra.assetRic.equals(asset.getRic())) {
                    loadQuotesAt(dealSolritra.openQuoteCreatedAt);
                } else {
                    setSelectedDate(dealSolritra.openQuoteCreatedAt);
                    selectAssetForDeal(dealSolritra);
                }
            }
            return null;
        });
    }

    protected abstract void refreshData();

    protected abstract void initSubscriptions();

    /**
     * Both a single failure and an error list show the asset error state.
     */
    private CandleCache.ErrorListener errorListener = new CandleCache.ErrorListener() {
        @Override
        public void onError(Throwable t) {
            showEmptyState();
        }

        @Override
        public void onErrors(List<com.solritra.broker.data.types.Error> errors) {
            showEmptyState();
        }
    };

    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };


    private Function0<Unit> reloadAction = () -> {
        reloadData();
        return null;
    };

    protected abstract void reloadData();

    /**
     * The old and new account types are ignored; any change triggers both refreshData and
     * reloadData.
     */
    private AccountManager.AccountTypeListener dataListener = (oldType, newType) -> {
        refreshData();
        reloadData();
    };

    /**
     * Updates from rics other than the current asset are dropped, so indicatorValues holds only
     * states seen while each asset was selected.
     */
    private CandleCache.StatusListener indicatorValueListener = (ric, state) -> {
        Asset currentAsset = this.getCurrentAsset();
        if (currentAsset != null && currentAsset.getRic().equals(ric)) {
            indicatorValues.put(ric, state);
            ChartsFragmentBase view = getView();
            if (view != null) {
                view.setChartPaneState(state, false);
            }
        }
    };

    /**
     * Updating the series store comes first for every batch, so caches for other frames stay
     * current. The rest runs only for the current asset and the active frame.
     */
    private CandleCache.CandlesListener quotesListener = new CandleCache.CandlesListener() {

        @Override
        public void onCandles(String ric, TimeFrame timeFrame, List<QuoteCandle> data) {
            seriesStore.updateBatch(data, timeFrame);
            Asset currentAsset = getCurrentAsset();
            if ((currentAsset != null)
                    && currentAsset.getRic().equals(ric)
                    && (timeFrame.equals(ChartsFragmentPresenterBase.this.getTimeFrame()))) {
                // The first element is taken as the oldest. For example, with earliestQuote at
                // 10:00, a batch starting at 09:00 moves it to 09:00, while one starting at 11:00
                // leaves it.
                QuoteCandle oldestQuote = data.get(0);
                if (earliestQuote == null
                        || oldestQuote.getCreatedAt().getTime() < earliestQuote.getCreatedAt().getTime()) {
                    earliestQuote = new QuoteData(oldestQuote.getCreatedAt());
                }
                QuoteCandle newQuote = getCurrentQuote();
                if (newQuote != null) {
                    onQuoteLoaded(ric, newQuote);
                    ChartsFragmentBase view = getView();
                    if (view != null) {
                        view.redrawSeries();
                        view.updateLastValue(newQuote.getCreatedAt().getTime(), newQuote.getClose());
                    }
                }
                // Fetching and scrolling to the pending date, then clearing it, makes the jump
                // happen once instead of on every later batch.
                if (containsSelectedDate(data)) {
                    loadQuotesAt(selectedDate);
                    setSelectedDate(null);
                }
                setHasEnoughData(ric, timeFrame);
            }
        }
    };

    protected abstract void onQuoteLoaded(String ric, QuoteCandle candle);

    private ConnectionManager.ConnectionListener connectionListener = new ConnectionManager.ConnectionListener() {
        @Override
        public void onConnected() {
            Asset asset = getCurrentAsset();
            // A ready asset reloads quotes after reconnecting; otherwise the error state is shown.
            if (isAssetReady(asset)) {
                loadQuotes();
            } else {
                ChartsFragmentBase view = getView();
                if (view != null) {
                    view.showAssetError();
                }
            }
        }

        @Override
        public void onDisconnected() {
            unsubscribeAsset(getCurrentAsset());
        }
    };

    private AssetManager.StateListener assetListener = new AssetManager.StateListener() {
        @Override
        public void onTimerTick(boolean timerRunning, int timerTicks) {
            ChartsFragmentBase view = getView();
            if (view != null) {
                boolean canShowData = isAssetReady(getCurrentAsset());
                boolean trackingAsset = false;
                if (canShowData && earliestQuote == null) {
                    if (timerRunning) {
                        assetManager.setTimerTick(++timerTicks);
                        if (timerTicks > 3) {
                            assetManager.setTimerTick(0);
                            setAssetTracking(false);
                        } else {
                            trackingAsset = canShowData;
                        }
                    }
                } else {
                    setAssetTracking(false);
                    trackingAsset = canShowData;
                }
                if (trackingAsset) {
                    view.showChartState();
                } else {
                    view.showAssetError();
                }
            }
        }
    };

    /**
     * Depends on seriesStore, which loadChart builds.
     */
    public IDataSeries getChartSeries(TimeFrame frame) {
        return seriesStore.getSeries(frame);
    }

    /**
     * Persists and logs only when the type actually changes.
     */
    public void setChartType(ChartType chartType) {
        if (this.chartType != chartType) {
            this.chartType = chartType;
            tradingSettings.setChartType(chartType);
            analytics.trackLastChartType(chartType.analyticsName);
        }
    }

    /**
     * Fetches candles at the date and then scrolls the view there, unlike loadQuotesFrom, which
     * does not scroll.
     */
    public void loadQuotesAt(Date date) {
        Asset asset = getCurrentAsset();
        if (asset != null) {
            quoteStorage.fetchCandles(asset.getRic(), date, getTimeFrame());
            ChartsFragmentBase view = getView();
            if (view != null) {
                view.scrollToDate(date);
            }
        }
    }

    public void setAssetTracking(boolean tracking) {
        assetManager.setTimerRunning(tracking);
    }

    public void loadQuotesBefore(Date date) {
        Asset asset = getCurrentAsset();
        if (asset != null) {
            // Steps back one block of the active frame; if getBlockSizeInMillis returned
            // 3,600,000, a date of 12:00 would request from 11:00.
            final Date requestDate = new Date(date.getTime() - getTimeFrame().getBlockSizeInMillis());
            quoteStorage.fetchCandles(asset.getRic(), requestDate, getTimeFrame());
        }
    }

    public void addIndicatorSeries(List<? extends XyRenderableSeriesBase> series) {
        ChartsFragmentBase view = getView();
        if (view != null) {
            view.addSeries(series);
        }
    }

    /**
     * Must run before setChartType, since it compares against the type still in effect.
     */
    public void trackChartType(ChartType chartType) {
        if (chartType != getChartType()) {
            analytics.trackChartTypeChanged(chartType.analyticsName);
        }
    }

    /**
     * Widens the quote range to include every digital deal rate on the current asset. For example,
     * quotes from 1.10 to 1.20 with a deal at 1.25 give 1.10 to 1.25.
     */
    public Pair<Double, Double> getPriceRange(double minQuote, double maxQuote) {
        double minPrice = minQuote;
        double maxPrice = maxQuote;
        Asset asset = getCurrentAsset();
        if (asset != null) {
            for (DealDigital deal : dealsStore.<DealDigital>getDeals(Config.TradingTool.DIGITAL, asset.getRic())) {
                minPrice = Math.min(minPrice, deal.getDealRate());
                maxPrice = Math.max(maxPrice, deal.getDealRate());
            }
        }
        return new Pair<>(minPrice, maxPrice);
    }

    /**
     * Unlike setTimeFrame, this always assigns and persists, calls selectTimeFrame instead of
     * updateTimeFrame and leaves content visibility untouched.
     */
    public void changeTimeFrame(TimeFrame timeFrame) {
        trackTimeFrame(timeFrame);
        this.timeFrame = timeFrame;
        tradingSettings.setTimeFrame(timeFrame);
        ChartsFragmentBase view = getView();
        if (view != null) {
            view.selectTimeFrame(getTimeFrame());
            indicatorsManager.setTimeFrame(timeFrame);
        }
    }

    public void loadQuotesFrom(Date date) {
        Asset asset = getCurrentAsset();
        if (asset != null) {
            quoteStorage.fetchCandles(asset.getRic(), date, getTimeFrame());
        }
    }
}
