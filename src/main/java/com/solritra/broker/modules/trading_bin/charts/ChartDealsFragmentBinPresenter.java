/*
 * Feeds ChartDealsFragmentBin with the total investment and expected income for the asset in tab 0
 * of the TabManager. It registers two listeners with DealRequestService under that asset's ric. In
 * bid mode it forwards bid updates, in ask mode it forwards ask updates, and it ignores mid
 * updates. An asset listener moves the subscriptions when the tab 0 asset changes. onTakeView and
 * onDropView add and remove all listeners, and a zero investment, or a tab 0 asset with no bin and
 * no digital deals, hides the table.
 */
package com.solritra.broker.modules.trading_bin.charts;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.managers.AccountTypeManager;
import com.solritra.broker.managers.TabManager;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.helpers.MoneyFormatter;
import nucleus.presenter.Presenter;

public class ChartDealsFragmentBinPresenter extends Presenter<ChartDealsFragmentBin> {

    /**
     * These fields are filled by the deals component's inject call in onCreate and must not be
     * read before it.
     */
    protected AccountTypeManager accountTypeManager;
    protected DealRequestService quotes;
    protected TabManager assets;
    protected MoneyFormatter helper;

    /**
     * Forwards the changed quote itself as the income value, and only when its side matches the
     * tab manager's mode; the ric argument is not read.
     */
    private DealRequestService.QuoteUpdateListener expectedIncomeListener = new DealRequestService.QuoteUpdateListener() {
        @Override
        public void onBidChanged(String ric, long newBid) {
            if (assets.isBidMode()) {
                updateExpectedIncome(newBid);
            }
        }

        @Override
        public void onAskChanged(String ric, long newAsk) {
            if (assets.isAskMode()) {
                updateExpectedIncome(newAsk);
            }
        }

        @Override
        public void onMidChanged(String ric, long nesMid) {
        }
    };

    /**
     * Uses the same bid/ask mode filter as the quote listener, but for investment totals.
     */
    private DealRequestService.InvestmentUpdateListener totalInvestmentListener = new DealRequestService.InvestmentUpdateListener() {
        @Override
        public void onBidInvestmentChanged(String ric, long newInvestment) {
            if (assets.isBidMode()) {
                updateTotalInvestment(newInvestment);
            }
        }

        @Override
        public void onAskInvestmentChanged(String ric, long newInvestment) {
            if (assets.isAskMode()) {
                updateTotalInvestment(newInvestment);
            }
        }

        @Override
        public void onMidInvestmentChanged(String ric, long nesInvestment) {
        }
    };

    private TabManager.AssetListener assetListener = new TabManager.AssetListener() {
        @Override
        public void onAssetChanged(int id, Asset old, Asset nas) {
            // Only tab 0 drives this view, so a change in, for example, tab 2 returns here.
            if (id != 0) {
                return;
            }
            // The old listeners go first, so the previous ric stops reaching this view. The new
            // total is pushed before subscribing, and a zero total hides the table.
            unsubscribeQuotes(old);
            updateTotalInvestment(quotes.getTotalInvestment(nas));
            subscribeQuotes();
        }

        @Override
        public void onAssetAdded(int id, Asset asset) {

        }

        @Override
        public void onAssetRemoved(int id, Asset asset) {
        }

        @Override
        public void onAssetUpdated(Asset asset) {

        }

        @Override
        public void onAssetsReset() {

        }
    };

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        MainApplication.getInstance().getDealsComponent().inject(this);
    }

    @Override
    protected void onTakeView(ChartDealsFragmentBin view) {
        super.onTakeView(view);

        // With the asset listener added first, a later tab 0 change moves the quote subscriptions
        // set up next.
        assets.addAssetListener(assetListener);

        subscribeQuotes();

        // An initial total is pushed because the listeners only report changes; with no tab 0
        // asset the table keeps its current visibility.
        Asset asset = assets.getAsset(0);
        if (asset != null) {
            updateTotalInvestment(quotes.getTotalInvestment(asset));
        }
    }

    @Override
    protected void onDropView() {
        // Removes the quote listeners from the current tab 0 asset's ric, then stops following tab
        // changes.
        unsubscribeQuotes(assets.getAsset(0));
        assets.removeAssetListener(assetListener);
        super.onDropView();
    }

    /**
     * Used by the view's setters to format amounts.
     */
    public MoneyFormatter getHelper() {
        return helper;
    }

    private void hideDeals() {
        ChartDealsFragmentBin view = getView();
        if (view != null) {
            view.hideInvestmentContainer();
        }
    }

    private void updateTotalInvestment(long newInvestment) {
        ChartDealsFragmentBin view = getView();
        if (view != null) {
            // Zero is treated as no investment, so the table is hidden instead of showing 0; a
            // value such as 250 is formatted and shown.
            if (newInvestment == 0) {
                hideDeals();
            } else {
                view.setTotalInvestment(newInvestment);
            }
        }
    }

    private void updateExpectedIncome(long newQuote) {
        ChartDealsFragmentBin view = getView();
        if (view != null) {
            // The quote is shown only while the tab 0 asset has at least one bin deal or one
            // digital deal.
            if (hasNoQuotes()) {
                hideDeals();
            } else {
                view.setExpectedIncome(newQuote);
            }
        }
    }

    // true when the asset of the first tab is missing or has neither bin nor digital deals
    private boolean hasNoQuotes() {
        Asset asset = assets.getAsset(0);
        return asset == null || (quotes.getBinDeals(asset.getRic()).isEmpty() && quotes.getDigitalDeals(asset.getRic()).isEmpty());
    }

    /**
     * Does nothing when tab 0 has no asset; both listeners are registered under the same ric.
     */
    private void subscribeQuotes() {
        Asset asset = assets.getAsset(0);
        if (asset != null) {
            quotes.addListener(asset.getRic(), expectedIncomeListener);
            quotes.addListener(asset.getRic(), totalInvestmentListener);
        }
    }

    /**
     * Takes the asset as a parameter so onAssetChanged can detach from the old asset after tab 0
     * already holds the new one.
     */
    private void unsubscribeQuotes(Asset asset) {
        if (asset != null) {
            quotes.removeListener(asset.getRic(), expectedIncomeListener);
            quotes.removeListener(asset.getRic(), totalInvestmentListener);
        }
    }

}
