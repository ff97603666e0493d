/*
 * Holds the CFD deal panel's state between CfdDealsFragment and the app services. The direction
 * lives in TradingPreferences, take-profit and stop-loss in TpSlSettings, and investment and
 * multiplier in both CommissionTracker and TpSlSettings. onCreate injects the dependencies,
 * registers the asset listener and the TP/SL listener, and sets the symbol from the selected
 * asset; onDestroy removes the asset listener. onTakeView pushes the direction, commission and
 * TP/SL values to each newly attached view. placeDeal sends a deal through DealsManager only after
 * the asset, balance and asset-load-state checks pass.
 */
package com.solritra.broker.modules.trading.cfd;

import android.content.Context;
import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.commands.ScreensKt;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.CommissionTracker;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.tournaments.R;

import nucleus.presenter.Presenter;

import java.text.DecimalFormat;

public class CfdDealsFragmentPresenter extends Presenter<CfdDealsFragment> {

    /**
     * The protected fields are filled by injection in onCreate and are null before it.
     */
    protected AssetManager assetStore;
    protected CommissionTracker commissionTracker;
    /**
     * Reacts to asset changes. Each callback checks getView() for null because no fragment may be
     * attached.
     */
    private AssetManager.AssetListener assetListener = new AssetManager.AssetListener() {
        @Override
        public void onAssetsLoaded() {
        }

        @Override
        public void onAssetSwitched(int pos, Asset oldAsset, Asset newAsset) {
            // The multipliers update only when a view is attached and the new asset is a CFD. The
            // TP/SL symbol follows the new asset even with no view.
            CfdDealsFragment cfdDealsFragment = CfdDealsFragmentPresenter.this.getView();
            if (newAsset instanceof AssetCfd && cfdDealsFragment != null) {
                cfdDealsFragment.setMultipliers(((AssetCfd) newAsset).getMultipliers());
            }
            TpSlSettings tpSlSettings = CfdDealsFragmentPresenter.this.tpSlState;
            if (tpSlSettings != null) {
                tpSlSettings.setSymbol(newAsset.getRic());
            }
        }

        @Override
        public void onAssetUpdated(int pos, Asset asset) {
            CfdDealsFragment fragment = CfdDealsFragmentPresenter.this.getView();
            if (asset instanceof AssetCfd && fragment != null) {
                // Only changes to the asset selected at index 0, matched by RIC, replace the
                // multiplier list; updates for other assets are ignored. onAssetRefreshed applies
                // the same rule.
                Asset selectedAsset = CfdDealsFragmentPresenter.this.assetStore.getSelectedAsset(0);
                if (selectedAsset != null && asset.getRic().equals(selectedAsset.getRic())) {
                    fragment.setMultipliers(((AssetCfd) asset).getMultipliers());
                }
            }
        }

        @Override
        public void onAssetRefreshed(int pos, Asset asset) {
            CfdDealsFragment cfdDealsFragment = CfdDealsFragmentPresenter.this.getView();
            if (asset instanceof AssetCfd && cfdDealsFragment != null) {
                Asset selectedAsset = CfdDealsFragmentPresenter.this.assetStore.getSelectedAsset(0);
                if (selectedAsset != null && asset.getRic().equals(selectedAsset.getRic())) {
                    cfdDealsFragment.setMultipliers(((AssetCfd) asset).getMultipliers());
                }
            }
        }
    };
    protected LoadStateHolder assetState;
    protected FullscreenNavigator fullscreenNavigator;
    protected CurrencyFormatter amountFormatter;
    protected TpSlSettings tpSlState;
    protected TradingPreferences trendState;
    protected AccountManager accountState;
    protected DealsManager dealsManager;
    protected ProfileManager profileManager;
    protected DemoBonusManager demoBonusManager;
    protected Context context;

    /**
     * Does nothing without a view; otherwise it highlights the button that matches the stored
     * direction.
     */
    private void updateTrendButtons() {
        CfdDealsFragment cfdDealsFragment = getView();
        if (cfdDealsFragment != null) {
            if (isTrendUp()) {
                cfdDealsFragment.highlightUpTrend();
            } else {
                cfdDealsFragment.highlightDownTrend();
            }
        }
    }

    /**
     * Demo and tournament accounts get a snackbar message; a real account opens the fullscreen
     * not-enough-money screen. An account that matches none of the three shows nothing.
     */
    private void showFundsError() {
        if (accountState.isDemo()) {
            showError(context.getString(R.string.not_enough_funds_on_demo_to_create_trade));
        } else if (accountState.isReal()) {
            fullscreenNavigator.showScreen(ScreensKt.NOT_ENOUGH_MONEY());
        } else if (accountState.isTournament()) {
            showError(context.getString(R.string.insufficient_funds_account));
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Must run first, because every line after it uses injected fields.
        MainApplication.getAppInstance().getSubcomponent().inject(this);
        assetStore.addAssetListener(assetListener);
        // Whenever TpSlSettings reports new values, the labels of the attached view are updated;
        // with no view, the update is dropped.
        tpSlState.setListener((tp, sl) -> {
            CfdDealsFragment fragment = getView();
            if (fragment != null) {
                fragment.setTpSlValues(tp, sl);
            }
            return null;
        });
        Asset selectedAsset = assetStore.getSelectedAsset(0);
        if (selectedAsset != null) {
            tpSlState.setSymbol(selectedAsset.getRic());
        }
    }

    @Override
    public void create(Bundle savedState) {
        super.create(savedState);
        if (savedState != null) {
            // Runs after super.create(), so the saved TP/SL state is applied after onCreate's
            // setup.
            tpSlState.restoreState(savedState);
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        // Only the TP/SL state is saved; the direction, investment and multiplier live in their
        // own objects.
        tpSlState.saveState(outState);
    }

    public Integer getStopLoss() {
        return tpSlState.getStopLoss();
    }

    public Integer getTakeProfit() {
        return tpSlState.getTakeProfit();
    }

    boolean isTrendUp() {
        return trendState.isDirectionUp();
    }

    private String formatAmount(Double value) {
        // Uses the default locale with at most two fraction digits. For example, 1.256 becomes
        // "1.26", and 1234.5 becomes "1,234.5" in an English locale.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        return df.format(value);
    }

    @Override
    protected void onDestroy() {
        assetStore.removeAssetListener(assetListener);
        super.onDestroy();
    }

    @Override
    protected void onTakeView(CfdDealsFragment view) {
        super.onTakeView(view);
        view.refreshInvestmentTitles();
        updateTrendButtons();
        // The commission listener is set again on every attach and replaces the previous one; the
        // current percent is then pushed once, so the label is filled at once.
        commissionTracker.setOnChangeListener(percent -> {
            updateCommission(percent);
            return null;
        });
        updateCommission(commissionTracker.getCommissionPercent());
        if (tpSlState != null) {
            view.setTpSlValues(tpSlState.getTakeProfit(), tpSlState.getStopLoss());
        }
    }

    public void setTakeProfit(Integer p) {
        tpSlState.setTakeProfit(p);
    }

    private boolean exceedsLimit(long value) {
        // The check is strict. With a balance of 100, an investment of 100 passes and 101 fails.
        return value > accountState.getBalance();
    }

    public void updateCommission(Double percent) {
        CfdDealsFragment fragment = getView();
        if (fragment != null) {
            // The volume shown is trade amount times trade duration, and setMultiplier fills the
            // duration with the multiplier. For example, an investment of 50 with multiplier 20
            // gives 1000, formatted compactly.
            Long volume = commissionTracker.getTradeAmount() * commissionTracker.getTradeDuration();
            fragment.setCommissionText(formatAmount(percent), formatLongValue(volume));
        }
    }

    private String formatLongValue(Long value) {
        return amountFormatter.formatCompact(value.longValue());
    }

    /**
     * Both tests use the asset selected at index 0. A missing or disabled asset stops the deal
     * with no message, and because && short-circuits, the balance check and its funds error never
     * run in that case.
     */
    void placeDeal(DealBase.Trend trend, Long investment, Integer multiplier) {
        boolean allowed = true;
        Asset asset = assetStore.getSelectedAsset(0);
        if (asset == null || !assetStore.isAssetEnabled(asset)) {
            allowed = false;
        }
        if (allowed && validateBalance(investment)) {
            submitDeal(trend, asset.getRic(), investment, multiplier, tpSlState.getTakeProfit(), tpSlState.getStopLoss());
        }
    }

    public void setStopLoss(Integer stopLoss) {
        tpSlState.setStopLoss(stopLoss);
    }

    private boolean validateBalance(long investmentAmount) {
        // Returns true when the investment does not exceed the balance; otherwise it shows the
        // error for the account type and returns false.
        if (!exceedsLimit(investmentAmount)) {
            return true;
        }
        showFundsError();
        return false;
    }

    private void submitDeal(DealBase.Trend trend, String ric, Long investment, Integer multiplier, Integer takeProfit, Integer stopLoss) {
        // The deal is dropped without a message while assets are loading or in the error state.
        // The daily bonus counters are updated only when a deal is actually sent.
        if (!(assetState.getState() == LoadStateHolder.LoadState.ASSET_ERROR || assetState.getState() == LoadStateHolder.LoadState.LOADING)) {
            demoBonusManager.updateDailyCounters();
            dealsManager.sendCfdDealCreate(investment, multiplier, ric, trend, accountState.getCurrentType(), takeProfit, stopLoss);
        }
    }

    private void showError(String message) {
        CfdDealsFragment cfdDealsFragment = getView();
        if (cfdDealsFragment != null) {
            cfdDealsFragment.showError(message);
        }
    }

    public void setTrendUp(Boolean trendUp) {
        trendState.setDirectionUp(trendUp);
    }

    public void setInvestment(Long investment) {
        // The investment sets both the commission's trade amount and the TP/SL scale.
        commissionTracker.setTradeAmount(investment);
        tpSlState.setScale(investment);
    }

    public void setMultiplier(Integer multiplier) {
        // The multiplier sets both the commission's trade duration and the TP/SL multiplier.
        commissionTracker.setTradeDuration(multiplier);
        tpSlState.setMultiplier(multiplier);
    }
}
