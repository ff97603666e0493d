/*
 * Keeps the CFD deal-entry state behind CfdDealsFragment and turns the fragment's choices into
 * deal requests. Trend, investment, multiplier and TP/SL live in injected shared objects
 * (TrendState, AmountSource, TpSlSettings), and the fragment reads them back through this
 * presenter. onCreate injects dependencies and subscribes to asset, logout and TP/SL changes.
 * onTakeView re-syncs a newly attached view, and onDestroy unsubscribes. createDeal checks the
 * balance, the trading presenter's block flag and the active asset at index 0 before sending.
 */
package com.solritra.broker.modules.trading_cfd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solritra.broker.MainApplication;
import com.solritra.broker.managers.AccountTypeManager;
import com.solritra.broker.managers.AmountSource;
import com.solritra.broker.managers.DealManager;
import com.solritra.broker.managers.TabManager;
import com.solritra.broker.managers.assets.state.AssetState;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.helpers.MoneyFormatter;
import com.solritra.broker.modules.trading.TradingActivityPresenter;
import com.solritra.broker.modules.v2.trading.modal.ModalHelper;
import com.solritra.broker.modules.v2.trading.modal.ModalReason;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class CfdDealsFragmentPresenter extends nucleus.presenter.Presenter<CfdDealsFragment>
{
    /**
     * Used only to reach LocalBroadcastManager when registering and unregistering the logout
     * receiver.
     */
    @Inject protected Context appContext;

    @Inject protected AccountTypeManager accountInfo;
    @Inject protected DealManager dealsManager;
    @Inject protected DealRequestService dealRequestService;
    @Inject protected TabManager assetsManager;
    @Inject protected TrendState trendState;
    @Inject protected AmountSource amountSource;
    @Inject protected TpSlSettings tpSlSettings;
    @Inject protected  MoneyFormatter formatter;
    @Inject protected ModalHelper modalHelper;

    /**
     * Copied from the fragment in onTakeView; createDeal dereferences it, so a view must have been
     * taken before a deal is created.
     */
    private TradingActivityPresenter tradingPresenter;

    /**
     * Registered in onCreate and unregistered in onDestroy. On the "logout" action it resets the
     * attached fragment's investment selection.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("logout".equals(intent.getAction())) {
                CfdDealsFragment view = getView();
                if (view != null) {
                    view.resetInvestment();
                }
            }
        }
    };

    /**
     * Keeps the fragment's multiplier list in line with tab changes; only CFD assets touch the
     * view.
     */
    private TabManager.AssetListener assetListener = new TabManager.AssetListener()
    {
        @Override
        public void onAssetSelected( Asset assetBase )
        {
            // Do nothing
        }

        @Override
        public void onAssetRemoved( int position, Asset assetBase )
        {
            // Sends null, which setMultipliers ignores, so the current list stays.
            CfdDealsFragment view = getView();
            if (assetBase instanceof AssetCfd && view != null) {
                view.setMultipliers( (List) null );
            }
        }

        @Override
        public void onAssetChanged( int position, Asset oldAssetBase, Asset newAssetBase )
        {
            CfdDealsFragment view = getView();
            if (newAssetBase instanceof AssetCfd && view != null ) {
                view.setMultipliers( ((AssetCfd) newAssetBase).getMultipliers() );
            }
            // Runs for any asset type, so TP/SL settings follow the newly selected ric even when
            // the view is not updated.
            if ( tpSlSettings != null )
            {
                tpSlSettings.setRic( newAssetBase.getRic() );
            }
        }

        @Override
        public void onAssetUpdated( int position, Asset assetBase )
        {
            CfdDealsFragment view = getView();
            if (assetBase instanceof AssetCfd && view != null) {
                // Index 0 is treated as the active asset, as in createDeal. An update for ric B
                // while A is at index 0 leaves the list alone.
                Asset activeAsset = assetsManager.getAsset( 0 );
                if ( activeAsset != null && assetBase.getRic().equals( activeAsset.getRic() ) )
                {
                    view.setMultipliers( ((AssetCfd) assetBase).getMultipliers() );
                }
            }
        }

        @Override
        public void onAssetsCleared() {
            // Do nothing
        }
    };

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Must run first, because assetsManager, tpSlSettings and appContext are null until
        // injection.
        MainApplication.getInstance().getAppComponent().inject(this);
        assetsManager.addListener(assetListener);
        LocalBroadcastManager.getInstance(appContext).registerReceiver(logoutReceiver, new IntentFilter("logout"));

        // Any TP/SL change goes to the attached fragment's labels. With no view attached it is
        // dropped, and onTakeView re-syncs later.
        tpSlSettings.setOnValuesChangedListener( (tp, sl) -> {
            CfdDealsFragment view = getView();
            if ( view != null )
            {
                view.setTpSlValues( tp, sl );
            }
            return null;
        } );
        // Seeds TP/SL settings with the current active asset before any onAssetChanged arrives.
        final Asset asset = assetsManager.getAsset( 0 );
        if ( asset != null )
        {
            tpSlSettings.setRic( asset.getRic() );
        }
    }

    @Override
    public void create( Bundle bundle )
    {
        super.create( bundle );
        if ( bundle != null )
        {
            // Restores the TP/SL state that onSave wrote into the bundle.
            tpSlSettings.restoreState( bundle );
        }
    }

    @Override
    protected void onSave(Bundle bundle )
    {
        tpSlSettings.saveState( bundle );
    }

    @Override
    protected void onTakeView(CfdDealsFragment cfdDealsFragment) {
        super.onTakeView(cfdDealsFragment);
        // The fragment hands over its trading presenter here, so createDeal works only after a
        // view has been taken.
        tradingPresenter = cfdDealsFragment.getTradingPresenter();

        cfdDealsFragment.dismissInvestmentList();
        updateTrendButtons();

        // Set on every attach so the commission follows the price. The direct call below fills the
        // label at once instead of waiting for the next price.
        amountSource.setOnPriceChangedListener( price -> {
            onPriceChanged( price );
            return null;
        } );
        updateCommission( amountSource.getPrice() );

        if ( tpSlSettings != null )
        {
            cfdDealsFragment.setTpSlValues( tpSlSettings.getTp(), tpSlSettings.getSl() );
        }
    }

    private Unit onPriceChanged( Double price )
    {
        updateCommission( price );
        return null;
    }

    @Override
    protected void onDestroy() {
        assetsManager.removeListener(assetListener);
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    private void updateTrendButtons() {
        CfdDealsFragment view = getView();
        if (view != null) {
            if (isUpTrend()) {
                view.showTrendUp();
            } else {
                view.showTrendDown();
            }
        }
    }

    /**
     * Checks run in order. Too little balance shows the insufficient-balance modal. A blocked
     * trading presenter, a missing asset at index 0 or a disabled asset stops silently.
     */
    void createDeal(DealBase.Trend trend, Long investment, Integer multiplier) {
        if (hasEnoughBalance(investment)) {
            if (!tradingPresenter.isDealCreationBlocked()) {
                Asset primaryAsset = assetsManager.getAsset(0);
                if (primaryAsset != null && assetsManager.isAssetEnabled(primaryAsset)) {
                    sendDealRequest( trend, primaryAsset.getRic(), investment, multiplier, tpSlSettings.getTp(), tpSlSettings.getSl() );
                }
            }
        } else {
            modalHelper.show(ModalReason.INSUFFICIENT_BALANCE);
        }
    }

    private void sendDealRequest( DealBase.Trend trend, String ric, Long investment, Integer multiplier, Integer takeProfit, Integer stopLoss )
    {
        // Requests are dropped while assets are loading or in error. Otherwise the deal is marked
        // as sending before the request goes out.
        if (assetsManager.getState() != AssetState.ASSET_ERROR && assetsManager.getState() != AssetState.LOADING) {
            dealsManager.markDealSending();
            dealRequestService.sendRequest( investment.longValue(), multiplier.intValue(), ric, trend, accountInfo.getAccountType(), takeProfit.intValue(), stopLoss.intValue() );
        }
    }

    /**
     * The argument is the price from AmountSource and fills the commission part. The "of" part is
     * investment times multiplier, so investment 100 with multiplier 5 shows 500 through
     * MoneyFormatter.
     */
    public void updateCommission( Double commission )
    {
        CfdDealsFragment view = getView();
        if (view != null) {
            Long investment = amountSource.getInvestment() * amountSource.getMultiplier();
            view.setCommission( formatCommission( commission ), formatInvestment( investment ) );
        }
    }

    private boolean hasEnoughBalance(Long investment) {
        // Demo accounts always pass. Otherwise the investment must not exceed the balance: 500
        // against 500 passes, 501 fails.
        return accountInfo.isDemo() || investment <= accountInfo.getBalance();
    }

    public void setTrend( Boolean isUp) {
        trendState.setUp( isUp );
    }
    boolean isUpTrend() {
        return trendState.isUp();
    }

    /**
     * Both AmountSource, which feeds the commission text, and TpSlSettings get each new value so
     * they stay in step.
     */
    public void setInvestment( Long investment )
    {
        amountSource.setInvestment( investment );
        tpSlSettings.setInvestment( investment );
    }

    public void setMultiplier( Integer multiplier) {
        amountSource.setMultiplier( multiplier );
        tpSlSettings.setMultiplier( multiplier );
    }

    private String formatInvestment( Long investment ) {
        return formatter.format( investment );
    }

    /**
     * Keeps at most two fraction digits in the default locale's format. Where "." is the decimal
     * separator, 1.234 becomes 1.23 and 2.0 becomes 2.
     */
    private String formatCommission( Double commission ) {
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        return formatter.format( commission );
    }

    public void setTpValue( Integer tpValue )
    {
        tpSlSettings.setTp( tpValue );
    }

    public void setSlValue( Integer slValue )
    {
        tpSlSettings.setSl( slValue );
    }

    public Integer getTpValue()
    {
        return tpSlSettings.getTp();
    }

    public Integer getSlValue()
    {
        return tpSlSettings.getSl();
    }

    public MoneyFormatter getFormatter()
    {
        return formatter;
    }

}
