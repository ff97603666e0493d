/*
 * Drives the trading activity from injected managers: it reacts to connection, config, asset,
 * tournament and bonus events and pushes the results to the TradingActivity view. The view may be
 * missing at any time, so callbacks check for it before use. Listeners are added in onViewAttached
 * and removed in onDetach. The timer, the deal event subscriptions and the quote subscription live
 * from onCreate to onDestroy. A single-thread scheduler ticks once a second and posts to the UI
 * thread, where pollDealState and updateBlockingState share four flags to decide when the
 * no-connection and connecting blocks show or hide. An asset switch moves the quote subscription
 * to the new asset and rebuilds the content fragments only when the trading tool changes.
 */
package com.solritra.broker.modules.trading;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;

import com.solritra.broker.MainApplication;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.base.BasePresenter;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetBin;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.AssetDigital;
import com.solritra.broker.data.types.AssetEds;
import com.solritra.broker.data.types.AssetTournament;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.menu.item.MenuSource;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.commands.ScreenUtils;
import com.solritra.broker.errors.AppInitializer;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.helpers.UpdateTarget;
import com.solritra.broker.modules.cashier.CashierNavigator2;
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import com.solritra.broker.modules.splash.LogoProvider;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenView;
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.DealEventDispatcher;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.PauseResumeHelper;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.candles.QuoteData;
import com.solritra.broker.deeplink.DeepLinkRouter;
import com.solritra.broker.traderoom.TradeRoomComponentsFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Implements BonusListener so demoBonusManager can deliver bonus events to onBonus while the
 * presenter is registered.
 */
public class TradingActivityPresenter extends BasePresenter<TradingActivity> implements DemoBonusManager.BonusListener {

    /**
     * Age in milliseconds, measured against server time, at which pollDealState treats the last
     * quote as stale.
     */
    private static final long POPUP_TO_ZERO_DELAY = 3000L;
    /**
     * Minimum gap in milliseconds between staleness checks once one has found a stale quote;
     * lastPollTime marks where the gap starts.
     */
    private static final long POPUP_TO_ZERO_INTERVAL = 10000L;

    protected ServerTimeRequest serverTimeRequest;
    protected CandleCache quoteSubscriber;
    protected AccountManager tournamentManager;
    protected PauseResumeHelper pauseResumeHelper;
    protected FragmentRouter fragmentRouter;
    protected AssetChangeNotifier assetChangeNotifier;
    protected DealEventDispatcher dealEventDispatcher;
    protected ProfileManager profileManager;
    protected TradingConfigManager tradingConfigManager;
    protected DemoBonusManager demoBonusManager;
    protected CashierNavigator2 cashierRouter;
    protected ConfigRepository configRepository;
    protected LogoProvider logoProvider;
    protected TimeSlotManager timeSlotManager;
    protected AppInitializer connectionMonitor;
    protected FragmentVisibilityManager fragmentEventBus;
    protected AssetManager assetRepository;
    protected FullscreenNavigator fullscreenController;
    protected ToolbarMenuController toolbarController;
    protected ModalDialogController tradingModalController;
    protected FilterPreferences filterPreferences;
    protected DeepLinkRouter deepLinkRouter;
    protected AppAnalytics eventLogger;
    protected PlatformBlockingChecker platformBlocker;
    protected TradingAnalytics tradingAnalytics;
    protected TradingPreferences tradingPreferences;
    protected MenuSource menuSource;
    protected FeatureToggle tradingState;
    protected ConnectionManager connectionManager;
    /**
     * Builds the content fragments for an asset; updateTradingTool uses it only when the tool
     * changes.
     */
    private TradeRoomComponentsFactory contentFactory = new TradeRoomComponentsFactory();
    /**
     * Latest quote from quoteListener; it stays null until the first update arrives, and
     * pollDealState treats null as having no live data.
     */
    private QuoteData lastQuote;
    /**
     * Server time of the last stale-quote finding; 0 means no gap is running, so the next tick
     * checks at once.
     */
    private long lastPollTime = 0L;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private ScheduledExecutorService tickExecutor;
    /**
     * Instrument code whose quotes quoteListener currently receives; null until the first asset
     * switch, and onDestroy unsubscribes it.
     */
    private String subscribedRic;
    /**
     * awaitingDealStart marks a connection loss or missing quotes not yet resolved.
     * connectionWarningShown and dialogShown make the hide and connecting actions run once per
     * episode. initialCheckPending lets the first connecting state pass silently.
     */
    private boolean awaitingDealStart;
    private boolean connectionWarningShown;
    private boolean initialCheckPending;
    private boolean dialogShown;
    /**
     * Tool name of the fragments now on screen; it starts null, so the first updateTradingTool
     * call with a resolved name rebuilds the content.
     */
    private String lastTradingTool;
    private final CandleCache.CandleUpdateListener quoteListener = new CandleCache.CandleUpdateListener() {
        @Override
        public void onQuoteUpdate(String ric, QuoteData quote, double ask, double bid) {
            // Only stores the quote; pollDealState reads it on the next tick.
            lastQuote = quote;
        }
    };
    private TradingConfigManager.TradingConfigListener networkListener = new TradingConfigManager.TradingConfigListener() {
        @Override
        public void onConfigReady() {
        }

        @Override
        public void onConfigChanged() {
            // With no tool enabled, inactive fragments are dropped and hasTradableAssets yields
            // false, so the no-assets block replaces the charts.
            if (!tradingConfigManager.isAnyToolEnabled()) {
                fragmentEventBus.removeInactiveFragments();
                setAssetsAvailable(hasTradableAssets());
            }
        }
    };
    private final AccountManager.TournamentListener tournamentListener = tournament -> {
        TradingActivity view = getView();
        Long userId = tournamentManager.getUserId();
        // Shows the finish screen only with an attached view and a known user id, and only for the
        // tournament whose id matches that user id; other tournaments are ignored.
        if (view != null && userId != null && tournament.getId() == userId) {
            view.showTournamentFinish(tournament);
        }
    };
    private AppInitializer.InitListener connectionListener = new AppInitializer.InitListener() {

        @Override
        public void onUpdateRequired(UpdateTarget target) {}

        @Override
        public void onLocalesLoaded() {}

        @Override
        public void onConfigLoaded() {}

        @Override
        public void onAuthDone() {}

        @Override
        public void onAssetsLoaded() {}

        @Override
        public void onNotAuthorized() {}

        @Override
        public void onError(AppInitializer.InitError error) {
            // Either restarts through the splash screen or shows a connection error, depending on
            // the error kind; see onConfigStatus.
            TradingActivityPresenter.this.onConfigStatus(error);
        }

        @Override
        public void onReconnecting() {
            TradingActivity view = getView();
            // Skipped while a debugger is attached, as in updateBlockingState.
            if (view != null && !Debug.isDebuggerConnected()) {
                view.showNoConnection();
            }
        }

        @Override
        public void onStopped() {
            // Replays a refresh of the asset in slot 0 through assetListener so the deals view
            // receives it again, then recomputes the blocking state.
            Asset asset = assetRepository.getSelectedAsset(0);
            if (asset != null) {
                assetListener.onAssetRefreshed(0, asset);
            }
            TradingActivityPresenter.this.updateBlockingState();
        }

        @Override
        public void onDisconnected() {
            TradingActivityPresenter.this.updateBlockingState();
        }

    };
    private AssetManager.AssetListener assetListener = new AssetManager.AssetListener() {

        @Override
        public void onAssetsLoaded() {
            // no-op
        }

        @Override
        public void onAssetRefreshed(int requestType, Asset asset) {
            TradingActivity view = getView();
            Asset selected = assetRepository.getSelectedAsset(0);
            if (selected != null && view != null) {
                // Refreshes for other assets are ignored; only the asset selected in slot 0
                // reaches the deals view.
                if (selected.getRic().equals(asset.getRic())) {
                    view.applyAssetToDeals(asset);
                }
            }
        }

        @Override
        public void onAssetUpdated(int requestType, Asset asset) {
            TradingActivity view = getView();
            Asset selected = assetRepository.getSelectedAsset(0);
            if (selected != null && view != null) {
                if (selected.getRic().equals(asset.getRic())) {
                    // Only an update to the selected asset redraws the charts and can change
                    // whether the no-assets block shows.
                    view.showAssetInCharts(asset);
                    setAssetsAvailable(hasTradableAssets());
                }
            }
        }

        @Override
        public void onAssetSwitched(int requestType, Asset oldAsset, Asset newAsset) {
            // The quote subscription moves first, which also recomputes blocking. Then the filter
            // is saved, the old asset is updated in the charts, the content is rebuilt if the tool
            // changed, and the new asset is applied.
            TradingActivityPresenter.this.onAssetSwitched(oldAsset, newAsset);
            trackAssetOpened(newAsset);
            hideAsset(oldAsset);
            updateTradingTool(newAsset);
            showAssetOnScreen(newAsset);
            setAssetsAvailable(hasTradableAssets());
        }

    };

    private void updateTradingTool(Asset asset) {
        TradingActivity view = getView();

        String tradingToolName = resolveTradingTool(asset);
        // Rebuilds only when the view has no content or the resolved tool differs from the last
        // one, so two assets with the same tool keep the existing fragments; without a view
        // nothing changes and a later call retries.
        if (view != null && (view.isContentMissing() || !tradingToolName.equals(lastTradingTool))) {
            lastTradingTool = tradingToolName;
            // The asset goes to notifyAssetDeselected before the fragments are replaced.
            saveCurrentAsset(asset);

            view.setContentFragments(contentFactory.createComponents(asset));
        }
    }

    void stopMarketUpdates() {
        demoBonusManager.applyProfileStatus();
    }

    /**
     * Resumes pauseResumeHelper; updateBlockingState calls it on connection loss and pollDealState
     * when quotes turn fresh, while showInitialPopup does the matching pause.
     */
    void resetDealTimer() {
        pauseResumeHelper.resume();
    }

    public void onTradeAction() {
        // The lambda gets the view from whenReady. With trading enabled, the visibility and stack
        // callbacks are registered before the panel opens; otherwise the panel is hidden.
        whenReady(view -> {
            if (isTradingAvailable()) {
                registerPopupListeners();
                view.showLeftPanel();
            } else {
                view.hideLeftPanel();
            }
            return null;
        });
    }

    public boolean isTradingAvailable() {
        // onTradeAction uses this flag from tradingState to decide whether the left panel may
        // open.
        return tradingState.isTradingEnabled();
    }

    void routeToCashier() {
        cashierRouter.startLoading();
    }

    void resumeConnectionMonitor() {
        connectionMonitor.resume();
    }

    private void trackAssetOpened(Asset asset) {
        // Saves one filter key per asset type: a CFD uses its own trading tool value, and an asset
        // of any other type saves nothing.
        if (asset instanceof AssetBin) {
            filterPreferences.saveFilter("trading");
        } else if (asset instanceof AssetDigital) {
            filterPreferences.saveFilter("strike");
        } else if (asset instanceof AssetTournament) {
            filterPreferences.saveFilter("tournament");
        } else if (asset instanceof AssetCfd) {
            filterPreferences.saveFilter(((AssetCfd) asset).getTradingTool().getValue());
        } else if (asset instanceof AssetEds) {
            filterPreferences.saveFilter("eds");
        }
    }

    private void registerPopupListeners() {
        // Fragment tags whose visibility and back-stack changes are mirrored in the activity.
        List<String> tags = Arrays.asList(
                "ActiveDeals",
                "HistoryPager",
                "Presents",
                "faq_chapters_fragment");
        for (String tag : tags) {
            // Keeps the menu item for this tag selected while its fragment is visible.
            fragmentEventBus.registerVisibilityCallback(tag, isVisible -> {
                TradingActivity view = getView();
                if (view != null) {
                    view.setMenuItemSelected(tag, isVisible);
                }
                return null;
            });
            // Shows or hides the tag's fragment in the left panel; it returns true when a view
            // handled the change and false when none is attached.
            fragmentEventBus.registerStackCallback(tag, (attached, withAnim) -> {
                TradingActivity view = getView();
                if (view != null) {
                    if (attached) {
                        view.showLeftPanelFragment(tag, withAnim);
                    } else {
                        view.hideFragment(tag);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the protected fields, so it must run before any of them is used below.
        MainApplication.getAppInstance().getSubcomponent().inject(this);
        connectionMonitor.setListener(connectionListener);
        // Starts with no warnings shown; initialCheckPending lets the first connecting state pass
        // without a dialog.
        awaitingDealStart = connectionWarningShown = dialogShown = false;
        initialCheckPending = true;
        // Asset and fragment setup waits for the view through whenReady.
        whenReady(view -> {
            initCurrentAsset();
            return null;
        });
        registerToolbarListener();

        final TimeFrame timeFrame = tradingPreferences.getTimeFrame();
        tradingAnalytics.trackLastChartTimeframe(timeFrame.analyticsName);
        eventLogger.trackAppOpen();
        // requireNonNull makes onCreate fail at once if no profile is loaded.
        eventLogger.trackProfile(Objects.requireNonNull(profileManager.getProfile()));
        registerFullscreenListener();

        registerModalListener();

        dealEventDispatcher.subscribeEnabledTools();
        // The first tick runs immediately and then every second on one thread, and each tick posts
        // its work to the UI thread.
        tickExecutor = Executors.newSingleThreadScheduledExecutor();
        tickExecutor.scheduleAtFixedRate(new DealTimerTask(), 0L, 1L, TimeUnit.SECONDS);
    }

    @Override
    protected void onViewAttached(TradingActivity view) {
        super.onViewAttached(view);
        // Listeners registered here are removed in onDetach, so they fire only while a view is
        // attached.
        view.setConnectionLogo(logoProvider.getAnimatedLogo());
        final Asset asset = assetRepository.getSelectedAsset(0);
        if (asset != null) {
            view.selectAsset(asset);
        }
        demoBonusManager.addListener(this);
        demoBonusManager.startBalanceWatch();
        demoBonusManager.startAccountWatch();
        assetRepository.addAssetListener(assetListener);
        tournamentManager.addTournamentListener(tournamentListener);
        tradingConfigManager.addListener(networkListener);
        fragmentRouter.registerOpener("transactions_history", this::openTransactionsHistory);
        // Sets the initial blocking and asset-availability state for the newly attached view
        // before cashier loading starts.
        updateBlockingState();
        setAssetsAvailable(hasTradableAssets());
        routeToCashier();
        // Pending deep links open only after the router is marked ready; onDetach clears the flag
        // again.
        deepLinkRouter.setReady(true);
        deepLinkRouter.openPendingLink();
    }

    @Override
    public void onDetach() {
        // Reverses the registrations made in onViewAttached.
        demoBonusManager.stopAccountWatch();
        demoBonusManager.stopBalanceWatch();
        demoBonusManager.removeListener(this);
        assetRepository.removeAssetListener(assetListener);
        tournamentManager.removeTournamentListener(tournamentListener);
        tradingConfigManager.removeListener(networkListener);
        deepLinkRouter.setReady(false);
        super.onDetach();
    }

    @Override
    protected void onDestroy() {
        // Closes the application-level state, drops the deal event subscriptions and stops the
        // timer; the quote listener is removed only if an asset switch subscribed one.
        MainApplication.getAppInstance().close();
        dealEventDispatcher.unsubscribeAll();
        tickExecutor.shutdown();
        if (subscribedRic != null) {
            quoteSubscriber.removeCandleListener(subscribedRic, quoteListener);
        }
        super.onDestroy();
    }

    /**
     * True when at least one tool and one asset are enabled. In setAssetsAvailable, true hides the
     * no-assets block.
     */
    private boolean hasTradableAssets() {
        return tradingConfigManager.isAnyToolEnabled() && !assetRepository.hasNoEnabledAssets();
    }

    private void hideAsset(Asset asset) {
        final TradingActivity view = getView();
        if (view != null) {
            // Called with the asset being left so the charts can update it; initCurrentAsset
            // passes null.
            view.updateAssetInCharts(asset);
        }
    }

    private Unit openTransactionsHistory() {
        final TradingActivity view = getView();
        if (view != null) {
            view.openTransactionsHistory();
        }
        return null;
    }

    public void refreshFavoriteState() {
        // Marks deals blocked only when assetChangeNotifier reports an active listener and a view
        // is attached; otherwise nothing changes.
        final boolean isCfdSelected = assetChangeNotifier.isAnyListenerActive();
        final TradingActivity view = getView();
        if (view != null && isCfdSelected) {
            view.markDealsBlocked();
        }
    }

    private void saveCurrentAsset(Asset asset) {
        assetChangeNotifier.notifyAssetDeselected(asset);
    }

    private void showAssetOnScreen(Asset asset) {
        final TradingActivity view = getView();
        if (view != null) {
            view.applyAsset(asset);
        }
    }

    private String resolveTradingTool(Asset asset) {
        return Config.TradingTool.Companion.getTradingToolByAsset(asset);
    }

    private void updateBlockingState() {
        final TradingActivity view = getView();
        // Does nothing without a view or while a debugger is attached.
        if (view != null && !Debug.isDebuggerConnected()) {
            if (connectionManager.isConnected()) {
                // Connected but still connecting: the first time this only clears
                // initialCheckPending; after that the connecting view shows once, until another
                // branch resets dialogShown.
                if (connectionManager.isConnecting()) {
                    if (initialCheckPending) {
                        initialCheckPending = false;
                    } else if (!dialogShown) {
                        dialogShown = true;
                        view.showConnecting();
                    }
                } else if (connectionMonitor.isStopped()) {
                    // With the monitor stopped, the asset's tradability is decided: a binary asset
                    // is checked against the active time slot type, CFD and digital assets by
                    // their enabled state, and any other type or null counts as unavailable.
                    Asset selectedAsset = assetRepository.getSelectedAsset(0);
                    boolean assetUnavailable;
                    if (selectedAsset instanceof AssetBin) {
                        assetUnavailable = !assetRepository.isAssetAllowed((AssetBin) selectedAsset,
                                timeSlotManager.getActiveConfig().type);
                    } else if (selectedAsset instanceof AssetCfd ||
                            selectedAsset instanceof AssetDigital) {
                        assetUnavailable = !assetRepository.isAssetEnabled(selectedAsset);
                    } else {
                        assetUnavailable = true;
                    }
                    if (assetUnavailable
                            || connectionManager.isConnected()) {
                        // connectionWarningShown makes this hide run once per outage; the
                        // no-connection branches clear it again.
                        if (!connectionWarningShown) {
                            connectionWarningShown = true;
                            dialogShown = false;
                            view.hideNoConnection();
                        }
                    }
                } else if (profileManager.isAuthorized()) {
                    // Connected, not connecting, monitor running and user authorized:
                    // no-connection shows once, until pollDealState clears awaitingDealStart.
                    if (!awaitingDealStart) {
                        awaitingDealStart = true;
                        connectionWarningShown = false;
                        dialogShown = false;
                        view.showNoConnection();
                        resetDealTimer();
                    }
                }
            } else {
                // Not connected: each call shows no-connection and resumes the helper, and
                // awaitingDealStart stays set until pollDealState sees fresh quotes after the
                // warning was hidden.
                awaitingDealStart = true;
                connectionWarningShown = false;
                dialogShown = false;
                view.showNoConnection();
                resetDealTimer();
            }
        }
    }

    private void onConnectionUnstable() {
        final TradingActivity view = getView();
        if (view != null) {
            view.showConnectionError();
        }
    }

    private void restartToSplash() {
        TradingActivity view = getView();
        if (view != null) {
            // Clears the monitor's stopped flag, then starts the splash screen with CLEAR_TOP and
            // NEW_TASK and finishes this activity.
            connectionMonitor.setStopped(false);

            Intent intent = new Intent(view, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            view.startActivity(intent);
            view.finish();
        } else {
            // Without a view there is no Context to start an activity from, so the process exits
            // instead.
            System.exit(0);
        }
    }

    private void onConfigStatus(AppInitializer.InitError status) {
        // Only CONFIG_FAILED restarts the app; any other value, null included, shows the
        // connection error.
        if (status == AppInitializer.InitError.CONFIG_FAILED) {
            restartToSplash();
        } else {
            onConnectionUnstable();
        }
    }

    private void initCurrentAsset() {
        // The asset in slot 0 is set up like a switch, but without a quote subscription; after
        // that, the platform blocking screen for the "trading" key appears if trading is blocked.
        Asset asset = assetRepository.getSelectedAsset(0);
        if (asset != null) {
            hideAsset(null);
            updateTradingTool(asset);
            showAssetOnScreen(asset);
        }

        if (platformBlocker.isTradingBlocked()) {
            TradingActivity view = getView();
            if (view != null) {
                view.showPlatformBlocking(platformBlocker.getBlockingScreen("trading"));
            }
        }
    }

    private void onAssetSwitched(Asset old, Asset selected) {
        // The old asset is unsubscribed only when its instrument code differs. The new code is
        // always subscribed and recorded so onDestroy can unsubscribe it.
        if (old != null && !old.getRic().equals(selected.getRic())) {
            quoteSubscriber.removeCandleListener(old.getRic(), quoteListener);
        }
        quoteSubscriber.addCandleListener(selected.getRic(), quoteListener);
        subscribedRic = selected.getRic();
        // Recomputes blocking once the subscription has changed.
        updateBlockingState();
    }

    public void markFavoriteAsset(Asset asset) {
        assetChangeNotifier.notifyAssetSelected(asset);
    }

    @Override
    public void onBonus(int bonusType, long amount, String currency, String assetRic, String assetName, Double stake) {
        // demoBonusManager calls this between onViewAttached and onDetach; all bonus details are
        // forwarded unchanged to the view.
        final TradingActivity view = getView();
        if (view != null) {
            view.showDemoSuccess(bonusType, amount, currency, assetRic, assetName, stake);
        }
    }

    private void setAssetsAvailable(boolean available) {
        final TradingActivity view = getView();
        if (view != null) {
            // Shows the charts and hides the no-assets block together, and the reverse for false.
            view.setChartsVisible(available);
            view.setNoAssetsVisible(!available);
        }
    }

    private void showInitialPopup() {
        // Pauses only when no outage is pending; pollDealState calls this after finding a quote at
        // least POPUP_TO_ZERO_DELAY old.
        if (!awaitingDealStart) {
            pauseResumeHelper.pause();
        }
    }

    // Ticks every second and polls the deal state while the selected asset is tradable.
    private class DealTimerTask extends TimerTask {

        @Override
        public void run() {
            // run executes on the scheduler thread, so the work is posted to the UI thread, where
            // the presenter state is read and written.
            UiThread.post(() -> {
                final Asset asset = assetRepository.getSelectedAsset(0);
                // Polls only when a selected asset exists and is allowed: binary assets are
                // checked against the active time slot type, all others by their enabled state.
                boolean appAllowed = false;
                if (asset != null) {
                    if (asset instanceof AssetBin) {
                        appAllowed = assetRepository.isAssetAllowed((AssetBin) asset,
                                timeSlotManager.getActiveConfig().type);
                    } else {
                        appAllowed = assetRepository.isAssetEnabled(asset);
                    }
                }
                if (appAllowed) {
                    pollDealState();
                }
            });
        }
    }

    private void pollDealState() {
        final TradingActivity view = getView();
        if (view == null) {
            return;
        }
        // Three states: no quote yet marks an outage; a pending outage is resolved once quotes
        // arrive; otherwise the age of the quote is checked.
        if (lastQuote == null) {
            awaitingDealStart = true;
            connectionWarningShown = false;
        } else if (awaitingDealStart) {
            // Quotes are back, so the staleness gap is cleared and the helper resumes. The outage
            // ends only if the warning was already hidden; otherwise the blocking state is
            // evaluated again first.
            lastPollTime = 0L;
            resetDealTimer();
            if (connectionWarningShown) {
                awaitingDealStart = false;
            } else {
                updateBlockingState();
            }
        } else {
            final long nowMs = serverTimeRequest.getServerTimeMillis();
            // Example: at server time 100000 with a quote created at 96000, 96000 <= 97000, so the
            // quote is stale, lastPollTime becomes 100000 and the helper pauses. Ticks before
            // 110000 skip the check. At 110000, a quote from 109500 is fresh, so lastPollTime
            // returns to 0 and the helper resumes.
            if (lastPollTime == 0L || nowMs >= lastPollTime + POPUP_TO_ZERO_INTERVAL) {
                if (lastQuote.getCreatedAt().getTime() <= nowMs - POPUP_TO_ZERO_DELAY) {
                    lastPollTime = nowMs;
                    showInitialPopup();
                } else if (lastPollTime > 0) {
                    lastPollTime = 0L;
                    resetDealTimer();
                } else {
                    // A fresh quote with no gap running only refreshes the blocking state.
                    updateBlockingState();
                }
            }
        }
    }

    private void registerFullscreenListener() {
        // This and the two listeners below are set from onCreate, before any view exists; each
        // call is forwarded only while a view is attached and is dropped otherwise.
        fullscreenController.setListener(new FullscreenView() {
            @Override
            public void showScreen(ScreenUtils component) {
                if (getView() != null) {
                    getView().showScreen(component);
                }
            }

            @Override
            public void closeScreen() {
                if (getView() != null) {
                    getView().popBackStack();
                }
            }
        });
    }

    private void registerModalListener() {
        tradingModalController.setListener(new ModalDialogController.ModalDialogListener() {
            @Override
            public void onTargetShown() {
                if (getView() != null) {
                    getView().showTradeRoomModal();
                }
            }

            @Override
            public void onTargetHidden() {
                if (getView() != null) {
                    getView().popTradeRoomModal();
                }
            }
        });
    }

    private void registerToolbarListener() {
        toolbarController.setListener(new ToolbarMenuController.MenuListener() {
            @Override
            public void onMenuChanged() {
                TradingActivity view = getView();
                if (view != null) {
                    view.showMenu();
                }
            }

            @Override
            public void onMenuDismissed() {
                TradingActivity view = getView();
                if (view != null) {
                    view.hideMenu();
                }
            }
        });
    }
}
