/*
 * Drives the binary-option deal panel through the nucleus presenter lifecycle. onCreate injects
 * the managers, bindViews builds the investment, expiration and strike pickers, and onTakeView
 * subscribes to asset, account and majority-opinion updates and seeds the view; onDropView and
 * onDestroy undo those subscriptions. Picker callbacks flow back into small update methods that
 * push formatted values, highlights and enabled states to the fragment. The opinion listener is
 * keyed by the selected asset's RIC, so it is moved from the old RIC to the new one when the asset
 * switches. Deal placement hands the chosen investment amount and the trend to the deal placer,
 * and turns a trading failure into a funds message that depends on the account kind.
 */
package com.solritra.broker.modules.trading.binary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solritra.broker.MainApplication;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.commands.FullscreenScreen;
import com.solritra.broker.commands.ScreensKt;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetBin;
import com.solritra.broker.data.types.AssetDigital;
import com.solritra.broker.data.types.AssetTournament;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.types.Strike;
import com.solritra.broker.data.types.StrikeVO;
import com.solritra.broker.data.websockets.phoenix.response.MajorityOpinionWebServiceData;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.menu.registry.MenuItemRegistry;
import com.solritra.broker.modules.trading.binary.expiration.VipIncomeService;
import com.solritra.broker.modules.trading.binary.strike.StrikeSelectorPopup;
import com.solritra.broker.modules.trading.cfd.InvestmentController;
import com.solritra.broker.modules.trading.deal.DealPlacer;
import com.solritra.broker.modules.trading.deal.TradingException;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.MajorityOpinionManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.tournaments.R;

import nucleus.presenter.Presenter;

import java.util.Objects;

import kotlin.Unit;

/**
 * Presenter for the binary deal panel. It keeps the investment, expiration and strike pickers in
 * step with the selected asset, the account and the majority opinion feed, and it places deals.
 * Every view call goes through getView() and is skipped when getView() returns null.
 */
public class BinDealsFragmentPresenter extends Presenter<BinDealsFragment> {

    /**
     * Drops opinions for any asset other than the selected one; the RIC match ignores case, and
     * nothing happens while no asset is selected.
     */
    private final MajorityOpinionManager.MajorityOpinionListener majorityOpinionListener = new MajorityOpinionManager.MajorityOpinionListener() {
        @Override
        public void onOpinion(MajorityOpinionWebServiceData data) {
            Asset asset = assetManager.getSelectedAsset(0);
            if (asset != null) {
                if (data.asset.equalsIgnoreCase(asset.getRic())) {
                    BinDealsFragment binDealsFragment = getView();
                    if (binDealsFragment != null) {
                        binDealsFragment.onMajorityOpinionUpdated(data);
                    }
                }
            }
        }
    };

    /**
     * These fields are set by the inject call in onCreate rather than by a constructor.
     */
    protected Context context;
    protected ProfileManager profileManager;

    protected TimeSlotManager timeSlotManager;

    protected AccountManager accountManager;

    protected DemoBonusManager demoBonusManager;
    protected DealsManager dealsManager;
    protected ServerTimeRequest serverTimeRequest;
    protected MajorityOpinionManager majorityOpinionSource;
    protected AssetManager assetManager;
    protected LoadStateHolder loadStateHolder;
    protected CurrencyFormatter moneyFormatter;
    protected FeatureToggle featureToggle;
    protected FullscreenNavigator fullscreenNavigator;
    protected VipIncomeService vipIncomeService;

    protected AppAnalytics analytics;

    protected DealPlacer dealCreator;

    /**
     * Each picker owns its own dropdown, and its selection and dismiss callbacks call back into
     * the update methods of this presenter.
     */
    private InvestmentController cfdController;
    private ExpireController expirationController;
    private StrikeSelectorPopup strikeController;

    /**
     * Refreshes the investment amounts only when the account really changes; Objects.equals also
     * copes with null on either side, so a repeat notice for the same account does nothing.
     */
    private final AccountManager.AccountTypeListener balanceListener = (oldAcc, newAcc) -> {
        if (!Objects.equals(oldAcc, newAcc)) {
            cfdController.refreshInvestments();
        }
    };
    private final AssetManager.AssetListener assetListener = new AssetManager.AssetListener() {
        @Override
        public void onAssetsLoaded() {

        }

        // The listener is removed from the old RIC first, so one switch leaves it on at most the
        // new RIC. It is added back only for an AssetBin allowed under the active option type;
        // other assets get no live opinion updates, yet onAssetChanged and updateDealInfo still
        // run for them, a null asset included.
        @Override
        public void onAssetSwitched(int solritraType, Asset oldAsset, Asset newAsset) {
            if (oldAsset != null) {
                majorityOpinionSource.removeListener(oldAsset.getRic(), majorityOpinionListener);
            }
            BinDealsFragment binDealsFragment = getView();
            if (newAsset instanceof AssetBin) {
                if (assetManager.isAssetAllowed((AssetBin) newAsset, getSelectedOptionType())) {
                    if(binDealsFragment!=null){
                        // A cached opinion is shown at once; with none, the view builds its
                        // display from the asset itself.
                        MajorityOpinionWebServiceData opinion = majorityOpinionSource.getOpinion(newAsset.getRic());
                        if (opinion != null) {
                            binDealsFragment.onMajorityOpinionUpdated(opinion);
                        } else {
                            binDealsFragment.updateMajorityOpinion(newAsset);
                        }
                    }

                    // Added even while no view is attached; onDropView removes it again by the
                    // selected asset's RIC.
                    majorityOpinionSource.addListener(newAsset.getRic(), majorityOpinionListener);
                }
            }
            onAssetChanged(newAsset);
            updateDealInfo(newAsset);
        }

        // Applies an update only when both the incoming asset and the selected asset are AssetBin
        // with equal RICs. Listener registration is left unchanged, and the view then refreshes the
        // opinion from the asset.
        @Override
        public void onAssetUpdated(int solritraType, Asset asset) {
            Asset selected = assetManager.getSelectedAsset(0);
            if (asset instanceof AssetBin) {
                if (selected instanceof AssetBin) {
                    if (asset.getRic().equals(selected.getRic())) {
                        selected.update(asset);
                        BinDealsFragment binDealsFragment = getView();
                        if (binDealsFragment != null) {
                            binDealsFragment.updateMajorityOpinion(asset);
                        }
                    }
                }
            }
        }

        // Unlike onAssetUpdated, only the incoming asset must be AssetBin and the selected asset
        // is not changed; the panel is just redrawn from the cached opinion or from the selected
        // asset.
        @Override
        public void onAssetRefreshed(int solritraType, Asset asset) {
            Asset selected = assetManager.getSelectedAsset(0);
            if (selected != null) {
                if (asset instanceof AssetBin) {
                    if (asset.getRic().equals(selected.getRic())) {
                        MajorityOpinionWebServiceData opinion = majorityOpinionSource.getOpinion(selected.getRic());
                        BinDealsFragment binDealsFragment = getView();
                        if (binDealsFragment != null) {
                            if (opinion != null) {
                                binDealsFragment.onMajorityOpinionUpdated(opinion);
                            } else {
                                binDealsFragment.updateMajorityOpinion(selected);
                            }

                        }
                    }
                }
            }
        }
    };

    /**
     * Strike changes recompute the enabled directions, the strike label and the income figures,
     * while dismissal only resets the highlight.
     */
    private void initStrikeController(View root, View popup) {
        strikeController = new StrikeSelectorPopup(root, popup);
        strikeController.setOnStrikesChanged(this::onStrikeUpdated);
        strikeController.setOnDismiss(this::updateStrikeView);
    }

    /**
     * Read fresh on every call, so the allowed-asset check in onAssetSwitched uses whatever type
     * is active at that moment.
     */
    private DealBin.OptionType getSelectedOptionType() {
        return timeSlotManager.getActiveConfig().type;
    }

    /**
     * Declared to return Unit so it fits the callback type of setOnStrikesChanged. The enabled
     * directions are set before the income labels are refreshed from the same strike data.
     */
    private Unit onStrikeUpdated() {
        updateStrikeState(strikeController.getCurrentStrikeData());
        StrikeVO selectedStrike = strikeController.getCurrentStrike();
        showStrike(selectedStrike);
        updateStrikeProfits();
        return null;
    }

    /**
     * Both the activity notice and the highlight follow isShowing, so calling this after show or
     * after dismissal keeps them in step with the popup.
     */
    private void updateExpirationView() {
        BinDealsFragment fragment = getView();
        if (fragment != null) {
            fragment.notifyActivity(expirationController.isShowing());
            fragment.setExpireHighlighted(expirationController.isShowing());
        }
    }

    private void updateCfdView() {
        BinDealsFragment dealFragment = getView();
        if (dealFragment != null) {
            dealFragment.notifyActivity(cfdController.isPopupShowing());
            dealFragment.setInvestmentHighlighted(cfdController.isPopupShowing());
        }
    }

    private Unit updateStrikeView() {
        BinDealsFragment dealFragment = getView();
        if (dealFragment != null) {
            dealFragment.setStrikeHighlighted(strikeController.isShowing());
            dealFragment.notifyActivity(strikeController.isShowing());
        }

        return null;
    }

    /**
     * Demo and tournament accounts get a text message, a real account opens the not-enough-money
     * screen, and an account that is none of these gets no feedback.
     */
    private void showFundsError() {
        if (accountManager.isDemo()) {
            showMessage(context.getString(R.string.not_enough_funds_on_demo_to_create_trade));
        } else if (accountManager.isReal()) {
            fullscreenNavigator.showScreen(ScreensKt.NOT_ENOUGH_MONEY());
        } else if (accountManager.isTournament()) {
            showMessage(context.getString(R.string.insufficient_funds_account));
        }
    }

    /**
     * Shows the start time of the selected slot; with no slot selected the old label stays.
     */
    private void updateExpirationTime() {
        TimeSlotManager.TimeSlot expiration = expirationController.getSelectedExpiration();
        BinDealsFragment dealFragment = getView();
        if (expiration != null && dealFragment != null) {
            dealFragment.setExpireValue(TimeSlotManager.TimeSlot.TIME_FORMAT.format(expiration.startTime));
        }
    }

    /**
     * Both labels use the same selected amount and differ only in the strike's up or down profit
     * percent; nothing is shown until an investment is selected.
     */
    private void updateStrikeProfits() {
        BinDealsFragment dealFragment = getView();
        InvestmentController.InvestmentItem value = cfdController.getSelectedInvestment();
        if (dealFragment != null && value != null) {
            Strike strike = strikeController.getCurrentStrikeData();
            dealFragment.setIncomeValues(formatIncome(value.getValue(), strike.getDirectionUpProfit()),
                    formatIncome(value.getValue(), strike.getDirectionDownProfit()));
        }
    }


    private void updateCfdRate() {
        BinDealsFragment fragment = getView();
        InvestmentController.InvestmentItem investment = cfdController.getSelectedInvestment();
        if (fragment != null) {
            if (investment != null) {
                fragment.setInvestmentValue(investment.getTitle());
            }
        }
    }

    /**
     * The asset listener is removed here as well as in onDropView. The investment and expiration
     * controllers are released only here, while the strike controller is unsubscribed in
     * onDropView.
     */
    @Override
    protected void onDestroy() {
        assetManager.removeAssetListener(assetListener);
        cfdController.unsubscribe();
        expirationController.detach();
    }

    /**
     * The opinion listener is removed under the RIC of the asset selected now. That is the same
     * key that onTakeView and onAssetSwitched register it under.
     */
    @Override
    protected void onDropView() {
        super.onDropView();
        assetManager.removeAssetListener(assetListener);
        accountManager.removeAccountTypeListener(balanceListener);
        Asset asset = assetManager.getSelectedAsset(0);
        if (asset != null) {
            majorityOpinionSource.removeListener(asset.getRic(), majorityOpinionListener);
        }
        // Balances the strikeController.subscribe call in onTakeView.
        strikeController.unsubscribe();
    }

    /**
     * Does nothing when getView() returns null. Each controller is null-checked because it is only
     * created in bindViews.
     */
    public void releaseControllers() {
        BinDealsFragment dealFragment = getView();
        if (dealFragment == null) {
            return;
        }
        if (cfdController != null) {
            cfdController.hideKeyboard();
            cfdController.dismiss();
        }
        if (expirationController != null) {
            expirationController.hide();
        }

        if (strikeController != null) {
            strikeController.dismiss();
        }
        dealFragment.resetBackgrounds();
    }

    /**
     * Shows first and then syncs the highlight, because updateExpirationView reads isShowing; the
     * two resume methods below follow the same order.
     */
    public void resumeExpirationController() {
        expirationController.show();
        updateExpirationView();
    }

    public void resumeCfdController() {
        cfdController.showPopup();
        updateCfdView();
    }

    public void resumeStrikeController() {
        strikeController.show();
        updateStrikeView();
    }

    /**
     * Opens the status screen and records the open with the asset_income source.
     */
    public void trackAssetIncome() {
        fullscreenNavigator.showScreen(new FullscreenScreen(MenuItemRegistry.status));
        analytics.trackStatusTableOpen("asset_income");
    }

    /**
     * Dependencies are injected after super.onCreate(); until then the manager fields are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getAppInstance().getSubcomponent().inject(this);
    }

    /**
     * Unlike onAssetSwitched, the opinion listener is added here for any selected asset, with no
     * AssetBin or allowed check. The expiration and investment labels are refreshed even when no
     * asset is selected.
     */
    @Override
    protected void onTakeView(BinDealsFragment view) {
        assetManager.addAssetListener(assetListener);
        accountManager.addAccountTypeListener(balanceListener);
        cfdController.refreshTitles();
        strikeController.subscribe();
        Asset asset = assetManager.getSelectedAsset(0);
        if (asset != null) {
            MajorityOpinionWebServiceData opinion = majorityOpinionSource.getOpinion(asset.getRic());
            if (opinion != null) {
                view.onMajorityOpinionUpdated(opinion);
            } else {
                view.updateMajorityOpinion(asset);
            }
            majorityOpinionSource.addListener(asset.getRic(), majorityOpinionListener);
            onAssetChanged(asset);
            updateDealInfo(asset);
        }
        updateExpirationTime();
        updateCfdRate();
    }

    /**
     * An AssetBin shows the VIP income difference from vipIncomeService; every other asset, null
     * included, hides that label.
     */
    private void updateDealInfo(Asset asset) {
        BinDealsFragment view = getView();
        if (view != null) {
            if (asset instanceof AssetBin) {
                view.setVipIncomeDiff(vipIncomeService.getVipIncome((AssetBin) asset));
            } else {
                view.setVipIncomeDiffVisible(false);
            }
        }
    }

    /**
     * A new selection updates the investment label and the up and down income figures, which
     * depend on the amount; controller errors go to showMessage.
     */
    private void initCfdController(View popupView, View rateView) {
        cfdController = new InvestmentController(popupView, rateView);
        cfdController.setSelectionListener((value) -> {
            updateCfdRate();
            updateStrikeProfits();
            return null;
        });
        cfdController.setDismissListener(() -> {
            updateCfdView();
            return null;
        });
        cfdController.setErrorListener(this::showMessage);
    }

    private void setDealButtonsVisible(boolean directionUpEnabled, boolean directionDownEnabled) {
        BinDealsFragment binDealsFragment = getView();
        if (binDealsFragment != null) {
            binDealsFragment.setIncomeUpVisible(directionUpEnabled);
            binDealsFragment.setIncomeDownVisible(directionDownEnabled);
        }
    }

    /**
     * Each picker inflates its own dropdown layout without a parent, and the passed view is where
     * it is anchored. All three controllers must exist before onTakeView runs.
     */
    public void bindViews(BinDealsFragment fragment, View expire, View cfd, View strike) {
        View investmentView = fragment.getLayoutInflater().inflate(R.layout.investement_right_dropdown, null, false);
        initCfdController(investmentView, cfd);
        View expireView = fragment.getLayoutInflater().inflate(R.layout.view_expiration_list, null, false);
        initExpirationController(expireView, expire);
        View strikeView = fragment.getLayoutInflater().inflate(R.layout.right_panel_dropdown, null, false);
        initStrikeController(strikeView, strike);
    }

    /**
     * Majority opinion and the expiration percent are shown for AssetBin and AssetTournament only.
     * The investments refresh only with a view attached, but the check below runs either way: a
     * digital asset forces the turbo type, and selectType is skipped when turbo is already active.
     */
    private void onAssetChanged(Asset asset) {
        BinDealsFragment binDealsFragment = getView();
        if (binDealsFragment != null) {
            boolean majorityVisible = asset instanceof AssetBin || asset instanceof AssetTournament;
            expirationController.setContentVisible(majorityVisible);
            expirationController.setShowPercent(majorityVisible);
            binDealsFragment.setMajorityOpinionVisible(majorityVisible);
            cfdController.refreshInvestments();
        }
        TimeSlotManager.SlotSpec config = timeSlotManager.getActiveConfig();
        if (asset instanceof AssetDigital) {
            if (config.type != DealBin.OptionType.turbo) {
                timeSlotManager.selectType(DealBin.OptionType.turbo);
            }
        }
    }

    /**
     * Messages are shown in a snackbar.
     */
    private Unit showMessage(String message) {
        BinDealsFragment binDealsFragment = getView();
        if (binDealsFragment != null) {
            binDealsFragment.showMessage(message);
        }
        return null;
    }

    /**
     * The controller is attached only after both callbacks are set, and onDestroy detaches it.
     */
    private void initExpirationController(View root, View expire) {
        this.expirationController = new ExpireController(context, root, expire);
        this.expirationController.setSelectionCallback(() -> {
            updateExpirationTime();
            return null;
        });
        this.expirationController.setDismissCallback(() -> {
            updateExpirationView();
            return null;
        });
        this.expirationController.attach();
    }

    /**
     * Does nothing without a selected investment. Any TradingException from placeDeal is reported
     * as a funds error whatever its cause, and other exceptions pass through.
     */
    public void createDeal(DealBase.Trend direction) {
        InvestmentController.InvestmentItem item = cfdController.getSelectedInvestment();
        if (item != null) {
            long amount = item.getValue();
            try {
                dealCreator.placeDeal(direction, amount);
            } catch (TradingException e) {
                showFundsError();
            }
        }

    }

    private void showStrike(StrikeVO strikeDate) {
        BinDealsFragment fragment = getView();
        if (fragment != null) {
            fragment.setStrike(strikeDate);
        }
    }

    /**
     * A zero profit percent turns that direction off, both as a button state and in the income
     * labels; for example, up 80 and down 0 leave only the up deal enabled and visible.
     */
    private void updateStrikeState(Strike strike) {
        boolean up = strike.getDirectionUpProfit() != 0;
        boolean down = strike.getDirectionDownProfit() != 0;

        setDirectionEnabled(up, down);
        setDealButtonsVisible(up, down);
    }

    private void setDirectionEnabled(boolean up, boolean down) {
        BinDealsFragment binDealsFragment = getView();
        if (binDealsFragment != null) {
            binDealsFragment.setDealUpEnabled(up);
            binDealsFragment.setDealDownEnabled(down);
        }
    }

    /**
     * Adds the whole-percent profit to the amount with long integer division, which truncates:
     * value 1000 and percent 85 give 1000 + 85000/100 = 1850, while value 15 gives 15 + 1275/100 =
     * 27.
     */
    private String formatIncome(long value, int percent) {
        return moneyFormatter.formatAccount((value + value * percent / 100));
    }

}
