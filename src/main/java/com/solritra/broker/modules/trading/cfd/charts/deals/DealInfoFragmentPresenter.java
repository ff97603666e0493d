/*
 * Feeds the deal info panel and keeps it current. On taking the view it reads the deal id and RIC
 * from the fragment arguments, finds the deal, highlights it on the chart, fills in investment and
 * multiplier, and registers for the deal's income updates and for deal loads of the selected
 * asset. Each income update recolours and reformats the income text, and a loaded deal list
 * containing this deal's id closes the panel. onDestroy removes both listeners and clears the
 * chart highlight.
 */
package com.solritra.broker.modules.trading.cfd.charts.deals;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;

import nucleus.presenter.Presenter;

import java.util.List;

import javax.inject.Inject;

public class DealInfoFragmentPresenter extends Presenter<DealInfoFragment> {

    @Inject
    protected DealsManager dealManager;

    @Inject
    protected DealClickHandlers dealChart;

    @Inject
    protected AssetManager assets;

    @Inject
    protected CurrencyFormatter formatter;

    /**
     * Set in onTakeView and used by closeDeal, the listeners and onDestroy.
     */
    private DealCfd deal;

    /**
     * Kept in a field so the same instance can be removed in onDestroy(). A fresh lambda would not
     * match on removal.
     */
    private final DealsManager.ExpectedIncomeDealListener priceListener = (ric, amount) -> updateIncome(ric, amount);

    /**
     * Only onDealsLoaded acts; every other callback is ignored.
     */
    private final DealsManager.DealsLoaderListener<DealCfd> dealsListener = new DealsManager.DealsLoaderListener<DealCfd>() {
        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onDealCreated(final DealCfd deal) {
        }

        @Override
        public void onDealCreateTimeout(final int pendingDealCount) {
        }

        @Override
        public void onError(final Throwable throwable) {
        }

        @Override
        public void onErrors(final List<com.solritra.broker.data.types.Error> errors) {
        }

        @Override
        public void onDealsLoaded(final String ric, final List<? extends DealCfd> deals) {
            final DealInfoFragment fragment = getView();

            if (fragment != null) {
                for (final DealCfd deal : deals) {
                    // The loop variable shadows the field, so the presenter's own deal is reached
                    // through the outer instance.
                    if (deal.id.equals(DealInfoFragmentPresenter.this.deal.id)) {
                        // Returning after the first match closes the panel at most once per load.
                        fragment.closeFragment();
                        return;
                    }
                }
            }
        }

        @Override
        public void onDealUpdated(final DealCfd deal) {
        }
    };

    /**
     * Undoes the registrations made in onTakeView(). The chart highlight is switched off with the
     * same deal it was switched on with.
     */
    @Override
    protected void onDestroy() {
        dealManager.removeExpectedIncomeDealListener(priceListener);
        dealManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.CFD);
        dealChart.fireCfdClick(deal, false);

        super.onDestroy();
    }

    protected void closeDeal() {
        dealManager.sendCfdDealClose(deal);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The injected managers are null until this runs, and onTakeView and onDestroy use them.
        MainApplication.getAppInstance().getSubcomponent().inject(this);
    }

    private void updateDealInfo() {
        final DealInfoFragment fragment = getView();

        if (fragment != null) {
            fragment.setInvestmentText(formatter.formatCompact(deal.amount));
            // A leverage of 10 is shown as "10x".
            fragment.setMultiplierText(deal.getLeverage() + "x");
        }
    }

    @Override
    protected void onTakeView(final DealInfoFragment dealInfoFragment) {
        final String ric;
        final String id;

        // Missing arguments are handled the same as an empty id and RIC.
        final Bundle args = dealInfoFragment.getArguments();
        if (args != null) {
            id = args.getString("ARGUMENT_ID", "");
            ric = args.getString("ARGUMENT_RIC", "");
        } else {
            id = "";
            ric = "";
        }

        deal = dealManager.findCfdDeal(ric, id);

        if (deal == null) {
            // The panel cannot show anything without its deal, so a failed lookup throws instead
            // of leaving deal null.
            throw new IllegalArgumentException("Cannot find deal for RIC = " + ric + ", and ID = " + id);
        }

        dealChart.fireCfdClick(deal, true);
        updateDealInfo();
        // Income updates are registered under this deal's id.
        dealManager.addExpectedIncomeDealListener(deal.id, priceListener);

        // Deal-load updates are followed only for the selected asset's RIC, and only when an asset
        // is selected. The removal in onDestroy() runs either way.
        final Asset selectedAsset = assets.getSelectedAsset(0);
        if (selectedAsset != null) {
            dealManager.addDealsLoaderListener(dealsListener, Config.TradingTool.CFD, selectedAsset.getRic());
        }
    }

    private void updateIncome(final String ric, final long amount) {
        final DealInfoFragment fragment = getView();

        if (fragment != null) {
            // The ric argument is not used. With an investment of 500, an income of 500 stays
            // white and 501 turns yellow.
            fragment.highlightIncome(amount > deal.amount);
            fragment.setIncomeText(formatter.formatCurrency(amount));
        }
    }
}
