/*
 * Drives the trading panel of a binary/digital deal screen: it keeps the fragment's
 * majority-opinion bars, payout labels, strike and expiration display in step with the active
 * asset (index 0 of the tab store) and the selected option type, and turns up/down taps into deal
 * requests. Store listeners are attached in onTakeView and detached in onDropView, and the view is
 * re-rendered from their callbacks. setupPanels must run before the view is taken, because the
 * investment, expiration and strike panel presenters are created only there. A local "logout"
 * broadcast, registered for the presenter's lifetime, resets the investment panel.
 */
package com.solritra.broker.modules.trading_bin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetBin;
import com.solritra.broker.data.types.AssetDigital;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.types.Strike;
import com.solritra.broker.data.types.StrikeVO;
import com.solritra.broker.data.websockets.phoenix.response.MajorityOpinionWebServiceData;
import com.solritra.broker.helpers.CycleHandler;
import com.solritra.broker.helpers.MoneyFormatter;
import com.solritra.broker.managers.AccountTypeManager;
import com.solritra.broker.managers.AuthManager;
import com.solritra.broker.managers.DealManager;
import com.solritra.broker.managers.EventSource;
import com.solritra.broker.managers.QuotesProvider;
import com.solritra.broker.managers.TabManager;
import com.solritra.broker.managers.TimeLoader;
import com.solritra.broker.managers.TimeProvider;
import com.solritra.broker.managers.assets.AssetLoader;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.modules.config.features.FeatureFlags;
import com.solritra.broker.modules.trading.TradingActivityPresenter;
import com.solritra.broker.modules.trading_bin.strike.BinPanelPresenter;
import com.solritra.broker.modules.trading_cfd.InvestmentListView;
import com.solritra.broker.modules.v2.trading.modal.ModalHelper;
import com.solritra.broker.modules.v2.trading.modal.ModalReason;
import com.solritra.tournaments.R;

import java.util.Objects;

import kotlin.Unit;

/**
 * Each handler reads the view through getView(), which is null while no fragment is attached, so
 * every view update is guarded and skipped in that window.
 */
public class BinDealsFragmentPresenter extends nucleus.presenter.Presenter<BinDealsFragment> {

    protected TimeLoader tickerSource;

    protected AuthManager appSettings;

    protected TabManager assetStore;

    protected DealManager dealsApi;

    protected CycleHandler cycleHandler;

    protected QuotesProvider majorityOpinionStore;

    protected EventSource eventSource;

    protected TimeProvider dealSettings;

    protected FeatureFlags featureFlags;

    private InvestmentListView cfdPanelPresenter;

    private ExpirationPresenter expirationPresenter;

    protected ModalHelper modalNotifier;

    protected AccountTypeManager tradeLimits;

    protected Context context;

    private BinPanelPresenter binPanelPresenter;

    protected MoneyFormatter payoutFormatter;

    protected DealRequestService dealRequester;

    private TradingActivityPresenter tradingPresenter;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it outlives view attach/detach; it
     * only reacts to the "logout" action.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("logout".equals(intent.getAction())) {
                cfdPanelPresenter.onLogout();
            }
        }
    };

    private final TimeProvider.TimeListener dealTypeListener = BinDealsFragmentPresenter.this::onOptionTypeChanged;

    /**
     * Subscribed per asset ric; data for any other asset is dropped by comparing the payload's
     * asset name to the active asset's ric ignoring case.
     */
    private final QuotesProvider.MajorityListener majorityOpinionListener = new QuotesProvider.MajorityListener() {
        @Override
        public void onMajorityOpinionData(MajorityOpinionWebServiceData data) {
            final Asset asset = assetStore.getAsset(0);
            if (asset != null && data.asset.equalsIgnoreCase(asset.getRic())) {
                final BinDealsFragment fragment = getView();
                if (fragment != null) {
                    fragment.updateMajorityOpinion(data);
                }
            }
        }
    };

    /**
     * Bridges account-type changes to onSelectedValueChanged; added in onTakeView and removed in
     * onDropView.
     */
    private final AccountTypeManager.AccountTypeListener dealStateListener = (InterfaceState, selectedValue) -> {
        BinDealsFragmentPresenter.this.onSelectedValueChanged(InterfaceState, selectedValue);
    };

    private void onOptionTypeChanged(TimeProvider.OptionTypeInfo optionTypeInfo) {
        refreshPaymentView();
    }

    /**
     * Does nothing when both strings are equal (including both null, per Objects.equals);
     * otherwise it re-renders payouts and refreshes the investment list, but only while a view is
     * attached.
     */
    private void onSelectedValueChanged(String InterfaceState, String selectedValue) {
        if (!Objects.equals(InterfaceState, selectedValue)) {
            final BinDealsFragment fragment = getView();
            if (fragment != null) {
                refreshPaymentView();
                cfdPanelPresenter.refresh();
            }
        }
    }

    private final TabManager.AssetListener assetUpdateListener = new TabManager.AssetListener() {

        @Override
        public void onAssetLoaded(Asset asset) {

        }

        // Acts only when both the changed asset and the active asset are AssetBin and share a ric;
        // the active asset object is updated in place, then the opinion subscription is dropped
        // and re-added so the listener is not registered twice for that ric.
        @Override
        public void onAssetChanged(int position, Asset newAsset) {
            final Asset asset = assetStore.getAsset(0);
            if (newAsset instanceof AssetBin && asset instanceof AssetBin) {
                // We care only for changed active asset
                final AssetBin activeAsset = (AssetBin) asset;
                if (newAsset.getRic().equals(activeAsset.getRic())) {
                    activeAsset.update(newAsset);
                    majorityOpinionStore.unsubscribe(activeAsset.getRic(), majorityOpinionListener);
                    majorityOpinionStore.subscribe(activeAsset.getRic(), majorityOpinionListener);

                    final BinDealsFragment view = getView();
                    if (view != null) {
                        view.resetForAsset(newAsset);
                        refreshPaymentView();
                    }
                }
            }
        }

        @Override
        public void onAssetSwitched(int position, Asset oldAsset, Asset newAsset) {
            if (oldAsset != null) {
                majorityOpinionStore.unsubscribe(oldAsset.getRic(), majorityOpinionListener);
            }

            final BinDealsFragment currentView = BinDealsFragmentPresenter.this.getView();

            if (newAsset instanceof AssetBin) {
                if (assetStore.isAvailable((AssetBin) newAsset, currentDealSettings().optionType)) {
                    if (currentView != null) {
                        final MajorityOpinionWebServiceData mojo = majorityOpinionStore.getMajorityOpinion(newAsset.getRic());
                        if (mojo != null) {
                            currentView.updateMajorityOpinion(mojo);
                        } else {
                            currentView.resetForAsset(newAsset);
                        }
                    }

                    majorityOpinionStore.subscribe(newAsset.getRic(), majorityOpinionListener);
                }
            }

            BinDealsFragmentPresenter.this.refreshAsset(newAsset);
        }

        @Override
        public void onAssetRemoved(int position, Asset asset) {
            final Asset activeAsset = assetStore.getAsset(0);
            if (activeAsset != null && asset instanceof AssetBin) {
                if (asset.getRic().equals(activeAsset.getRic())) {
                    final MajorityOpinionWebServiceData mojo = majorityOpinionStore.getMajorityOpinion(activeAsset.getRic());
                    final BinDealsFragment view = getView();
                    if (view != null) {
                        if (mojo != null) {
                            view.updateMajorityOpinion(mojo);
                        } else {
                            view.resetForAsset(activeAsset);
                        }
                    }

                    refreshPaymentView();
                }
            }
        }

        @Override
        public void onAssetsLoaded() {
        }
    };

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection has to come first: context and every manager field used here and later are
        // filled in by it.
        MainApplication.getInstance().getAppComponent().inject(this);

        LocalBroadcastManager.getInstance(context).registerReceiver(logoutReceiver,
                new IntentFilter("logout"));
    }

    @Override
    protected void onTakeView(BinDealsFragment binDealsFragment) {
        dealSettings.addListener(dealTypeListener);
        assetStore.addListener(assetUpdateListener);
        tradeLimits.addListener(dealStateListener);
        tradingPresenter = binDealsFragment.getTradingActivityPresenter();

        cfdPanelPresenter.start();

        if (isBinaryFeatureEnabled()) {
            binPanelPresenter.start();
        }

        // Opinion data already cached for the active ric is shown immediately; otherwise the view
        // is reset and waits for the subscription below to deliver data.
        final Asset asset = assetStore.getAsset(0);
        if (asset != null) {
            final MajorityOpinionWebServiceData mojo = majorityOpinionStore.getMajorityOpinion(asset.getRic());
            if (mojo != null) {
                binDealsFragment.updateMajorityOpinion(mojo);
            } else {
                binDealsFragment.resetForAsset(asset);
            }

            majorityOpinionStore.subscribe(asset.getRic(), majorityOpinionListener);
            refreshAsset(asset);
        }

        updateExpirationLabel();
        updateCfdAmount();
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        dealSettings.removeListener(dealTypeListener);
        assetStore.removeListener(assetUpdateListener);
        tradeLimits.removeListener(dealStateListener);

        final Asset asset = assetStore.getAsset(0);
        if (asset != null) {
            majorityOpinionStore.unsubscribe(asset.getRic(), majorityOpinionListener);
        }

        if (isBinaryFeatureEnabled()) {
            binPanelPresenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        dealSettings.removeListener(dealTypeListener);
        assetStore.removeListener(assetUpdateListener);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(logoutReceiver);

        cfdPanelPresenter.destroy();

        expirationPresenter.destroy();
    }

    /**
     * Each panel is inflated with attachToRoot false and given root separately, leaving placement
     * to the panel presenter; the strike panel is built only when the binary feature is enabled.
     */
    public void setupPanels(final BinDealsFragment fragment, ViewGroup root) {
        final View cfd_layout = fragment.getLayoutInflater().inflate(R.layout.view_investment_list, root, false);
        setupCfdPanel(cfd_layout, root);

        final View expiration_layout = fragment.getLayoutInflater().inflate(R.layout.view_expiration_list, root, false);
        setupExpirationPanel(expiration_layout, root);

        if (isBinaryFeatureEnabled()) {
            final View bin_layout = fragment.getLayoutInflater().inflate(R.layout.view_right_panel_dropdown_list, root, false);
            setupBinPanel(bin_layout, root);
        }
    }

    /**
     * Binary mode shows expiration types, majority opinion and enables both direction buttons;
     * digital mode shows the strike layout and both profit labels. A digital asset forces the
     * option type to turbo when it is set to anything else.
     */
    private void refreshAsset(Asset asset) {
        final BinDealsFragment fragment = getView();
        if (fragment != null) {
            expirationPresenter.setTypesVisible(assetStore.isBinaryMode());
            expirationPresenter.setEnabled(assetStore.isBinaryMode());

            fragment.setMajorityOpinionVisible(assetStore.isBinaryMode());

            fragment.showStrikeLayout(assetStore.isDigitalMode());
            refreshPaymentView();
            cfdPanelPresenter.refresh();
        }

        showDirectionStates(assetStore.isBinaryMode(), assetStore.isBinaryMode());
        showProfitStates(assetStore.isDigitalMode(), assetStore.isDigitalMode());

        final TimeProvider.OptionTypeInfo settings = dealSettings.getOptionTypeInfo();
        if (asset instanceof AssetDigital && settings.optionType != DealBin.OptionType.turbo) {
            dealSettings.setOptionType(DealBin.OptionType.turbo);
        }
    }

    /**
     * Returns silently with no selected investment, shows the amount-not-allowed modal when the
     * limit check fails, and sends nothing while no trading presenter is known or it is already
     * creating a deal or locked.
     */
    public void placeDeal(DealBase.Trend trend) {
        final InvestmentListView.InvestmentItem item = cfdPanelPresenter.getSelectedItem();

        if (item == null) {
            return;
        }

        if (!isAmountAllowed(item.getAmount())) {
            modalNotifier.show(ModalReason.AMOUNT_NOT_ALLOWED);
        } else {
            if (tradingPresenter != null) {
                if (tradingPresenter.isCreatingDeal() || tradingPresenter.isLocked()) {
                    return;
                }
                placeDealIfAllowed(trend, item.getAmount());
            }
        }
    }

    /**
     * dealSent records that a send method was called; the loading/error state check inside the
     * send methods can still skip the actual request. The cycle handler is notified only for sent
     * deals and only when cycling is enabled.
     */
    private void placeDealIfAllowed(DealBase.Trend direction, Long amount) {
        final Asset asset = assetStore.getAsset(0);
        boolean dealSent = false;
        if (asset != null) {
            if (assetStore.isBinaryMode()) {
                if (assetStore.isAvailable((AssetBin) asset, currentDealSettings().optionType)) {
                    sendBinDeal(direction, asset.getRic(), amount);
                    dealSent = true;
                }

            } else if (assetStore.isDigitalMode()) {
                // The rate comes from the strike panel's selected percent and is passed to the CFD
                // request.
                final int rate = binPanelPresenter.getSelectedPercent();
                if (assetStore.isTradable(asset)) {
                    sendCfdDeal(asset.getRic(), direction, amount, rate);
                    dealSent = true;
                }
            }
        }

        if (dealSent && tradeLimits.isCycleEnabled()) {
            cycleHandler.onDealPlaced();
        }
    }

    private void sendBinDeal(DealBase.Trend direction, String ric, Long amount) {
        // No request while assets are loading or failed. The deal manager is told a request is
        // starting before the request is made, and the current time's millisecond value is divided
        // by 1000 to give whole seconds.
        if (assetStore.getState() != AssetLoader.State.ASSET_ERROR && assetStore.getState() != AssetLoader.State.LOADING) {
            dealsApi.onDealRequested();
            dealRequester.createBinDeal(ric, direction,
                    dealSettings.getCurrentTime().date.getTime() / 1000L,
                    dealSettings.getOptionTypeInfo().optionType,
                    amount,
                    tradeLimits.getAccountType());
        }
    }

    private void sendCfdDeal(String ric, DealBase.Trend direction, Long amount, Integer percents) {
        if (assetStore.getState() != AssetLoader.State.ASSET_ERROR && assetStore.getState() != AssetLoader.State.LOADING) {
            dealRequester.createCfdDeal(ric, direction,
                    dealSettings.getCurrentTime().date.getTime() / 1000L,
                    amount,
                    tradeLimits.getAccountType(),
                    percents);
        }
    }

    private TimeProvider.OptionTypeInfo currentDealSettings() {
        return dealSettings.getOptionTypeInfo();
    }

    /**
     * Demo accounts skip the limit. Otherwise the amount is divided by 100 with integer truncation
     * before comparison, e.g. 12345 becomes 123 and passes when getMaxAmount() is 123.
     */
    boolean isAmountAllowed(Long amount) {
        return tradeLimits.isDemo()
                || amount / 100 <= tradeLimits.getMaxAmount();
    }

    //region CFD

    private void setupCfdPanel(View panel, ViewGroup root) {
        cfdPanelPresenter = new InvestmentListView(context, panel, root);
        cfdPanelPresenter.setOnItemSelectedListener(item -> {
            onCfdPriceChanged(item);
            return null;
        });
        cfdPanelPresenter.setOnShowInvestmentListener(() -> {
            onShowInvestmentClick();
            return null;
        });
        cfdPanelPresenter.setOnMessageListener(s -> {
            onCfdValueChanged(s);
            return null;
        });
    }

    /**
     * A new investment choice changes both the shown amount and the computed payout, so both are
     * refreshed.
     */
    private Unit onCfdPriceChanged(InvestmentListView.InvestmentItem item) {
        updateCfdAmount();
        refreshPaymentView();
        return null;
    }

    private Unit onShowInvestmentClick() {
        final BinDealsFragment fragment = getView();
        if (fragment != null) {
            fragment.onShowInvestment();
        }
        return null;
    }

    private Unit onCfdValueChanged(String value) {
        final BinDealsFragment fragment = getView();
        if (fragment != null) {
            fragment.showInvestmentMessage(value);
        }
        return null;
    }

    //endregion

    //region Expiration

    private void setupExpirationPanel(View panel, ViewGroup root) {
        expirationPresenter = new ExpirationPresenter(context, panel, root);
        expirationPresenter.setOnExpirationChangedListener(() -> {
            onExpirationChanged();
            return null;
        });
        expirationPresenter.setOnTimeClickListener(() -> {
            onExpirationTimeClick();
            return null;
        });
        expirationPresenter.init();
    }

    /**
     * A new expiration updates the time label and the payout, since the turbo/binary rate depends
     * on the option type.
     */
    private Unit onExpirationChanged() {
        updateExpirationLabel();
        refreshPaymentView();
        return null;
    }

    private Unit onExpirationTimeClick() {
        final BinDealsFragment binDealsFragment = getView();
        if (binDealsFragment != null) {
            binDealsFragment.onExpirationTimeClick();
        }
        return null;
    }

    //endregion

    //region BIN

    private void setupBinPanel(View panel, ViewGroup root) {
        binPanelPresenter = new BinPanelPresenter(panel, root);
        binPanelPresenter.setOnStrikeChangedListener(() -> {
            onBinStrikeUpdate();
            return null;
        });
        binPanelPresenter.setOnToggleListener(() -> {
            onBinToggle();
            return null;
        });
    }

    /**
     * Strike changes matter only in digital mode: the strike is shown, buttons and profit labels
     * follow which directions pay, and payouts are recomputed.
     */
    private Unit onBinStrikeUpdate() {
        if (assetStore.isDigitalMode()) {
            showStrike(binPanelPresenter.getSelectedStrikeVO());
            applyStrikeProfits(binPanelPresenter.getSelectedStrike());
            updateBinProfits();
        }
        return null;
    }

    private Unit onBinToggle() {
        toggleBinPanel();
        return null;
    }

    private void showStrike(StrikeVO strike) {
        final BinDealsFragment fragment = getView();
        if (fragment != null) {
            fragment.setStrike(strike);
        }
    }

    /**
     * A direction counts as offered when its profit is non-zero; the same flag both enables the
     * button and shows the profit label, e.g. up 80 and down 0 leaves only "up" usable.
     */
    private void applyStrikeProfits(Strike strike) {
        final boolean upPromised = strike.getDirectionUpProfit() != 0;
        final boolean downPromised = strike.getDirectionDownProfit() != 0;
        showDirectionStates(upPromised, downPromised);
        showProfitStates(upPromised, downPromised);
    }

    private void showDirectionStates(boolean upEnabled, boolean downEnabled) {
        final BinDealsFragment fragment = getView();
        if (fragment != null) {
            fragment.setDealUpEnabled(upEnabled);
            fragment.setDealDownEnabled(downEnabled);
        }
    }

    private void showProfitStates(boolean upVisible, boolean downVisible) {
        final BinDealsFragment fragment = getView();
        if (fragment != null) {
            fragment.setIncomeUpVisible(upVisible);
            fragment.setIncomeDownVisible(downVisible);
        }
    }

    //endregion


    public void toggleExpiration() {
        expirationPresenter.setOpened(!expirationPresenter.isOpened());

        final BinDealsFragment binDealsFragment = getView();
        if (binDealsFragment != null) {
            binDealsFragment.setTradingActivityState(expirationPresenter.isOpened());
            binDealsFragment.setExpireHighlighted(expirationPresenter.isOpened());
        }
    }

    public void toggleCfdPanel() {
        cfdPanelPresenter.setOpened(!cfdPanelPresenter.isOpened());

        final BinDealsFragment binDealsFragment = getView();
        if (binDealsFragment != null) {
            binDealsFragment.setTradingActivityState(cfdPanelPresenter.isOpened());
            binDealsFragment.setInvestmentHighlighted(cfdPanelPresenter.isOpened());
        }
    }

    public void toggleBinPanel() {
        binPanelPresenter.setOpened(!binPanelPresenter.isOpened());

        final BinDealsFragment binDealsFragment = getView();
        if (binDealsFragment != null) {
            binDealsFragment.setStrikeHighlighted(binPanelPresenter.isOpened());
            binDealsFragment.setTradingActivityState(binPanelPresenter.isOpened());
        }
    }

    //region UI

    private void updateCfdAmount() {
        final BinDealsFragment fragment = getView();
        final InvestmentListView.InvestmentItem item = cfdPanelPresenter.getSelectedItem();

        if (fragment != null && item != null) {
            fragment.setInvestmentValue(item.getTitle());
        }
    }

    private void updateExpirationLabel() {
        final TimeProvider.TimeInfo time = expirationPresenter.getSelectedTime();

        BinDealsFragment fragment = getView();
        if (time != null && fragment != null) {
            String expireTime = TimeProvider.TimeInfo.FORMAT.format(time.date);
            fragment.setExpireTime(expireTime);
        }
    }

    /**
     * Only one payout style applies at a time: turbo/binary percent in binary mode, per-direction
     * strike profits in digital mode, nothing otherwise.
     */
    private void refreshPaymentView() {
        if (assetStore.isBinaryMode()) {
            updateTurboPayment();
        } else if (assetStore.isDigitalMode()) {
            updateBinProfits();
        }
    }

    /**
     * The active asset is cast to AssetBin, so this runs only from refreshPaymentView's
     * binary-mode branch. The turbo rate is used when the option type is turbo, the binary rate
     * otherwise; with rate 85 and amount 1000 the income shows the formatted 1850.
     */
    private void updateTurboPayment() {
        final Asset asset = assetStore.getAsset(0);
        final BinDealsFragment fragment = getView();

        if (asset != null && fragment != null) {
            final AssetBin activeAsset = (AssetBin) asset;

            int percents = dealSettings.getOptionTypeInfo().optionType.equals((DealBin.OptionType.turbo)) ?
                    activeAsset.getPaymentRateTurbo() : activeAsset.getPaymentRateBinary();

            fragment.setIncomePercent(percents);

            final InvestmentListView.InvestmentItem item = cfdPanelPresenter.getSelectedItem();
            if (item != null) {
                final String value = formatPayout(item.getAmount(), percents);

                fragment.setIncomeValue(value);
            }

            expirationPresenter.setPaymentRates(activeAsset.getPaymentRateTurbo(), activeAsset.getPaymentRateBinary());
        }
    }

    /**
     * Shows the payout for both directions from the selected strike's up and down profits on the
     * same investment amount.
     */
    private void updateBinProfits() {
        final BinDealsFragment fragment = getView();
        final InvestmentListView.InvestmentItem item = cfdPanelPresenter.getSelectedItem();
        final Strike strike = binPanelPresenter.getSelectedStrike();

        if (fragment != null && item != null) {
            fragment.setIncomeValues(
                    formatPayout(item.getAmount(), strike.getDirectionUpProfit()),
                    formatPayout(item.getAmount(), strike.getDirectionDownProfit())
            );
        }
    }

    /**
     * Returns the total payout (stake plus profit). The int profit is widened to long before
     * multiplying, and multiplication precedes the division, e.g. 1000 with 80 gives 1000 + 80000
     * / 100 = 1800.
     */
    private String formatPayout(long investment, int profits) {
        return payoutFormatter.format(investment + (profits * investment / 100));
    }

    //endregion

    private boolean isBinaryFeatureEnabled() {
        return featureFlags.isBinaryEnabled();
    }

    /**
     * Each panel is checked for null because panels are created only in setupPanels and the strike
     * panel only with the binary feature; the investment panel is also reset before closing.
     */
    public void hidePanels() {
        final BinDealsFragment fragment = getView();
        if (fragment != null) {
            if (cfdPanelPresenter != null) {
                cfdPanelPresenter.reset();
                cfdPanelPresenter.setOpened(false);
            }

            if (expirationPresenter != null) {
                expirationPresenter.setOpened(false);
            }

            if (binPanelPresenter != null) {
                binPanelPresenter.setOpened(false);
            }

            fragment.resetHighlights();
        }
    }
}
