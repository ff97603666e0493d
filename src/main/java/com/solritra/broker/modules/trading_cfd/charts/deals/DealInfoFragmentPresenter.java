/*
 * Backs the deal info panel. In onTakeView it resolves the deal from the fragment's id and RIC
 * arguments, marks it selected in ChartEvents, fills the static details, and subscribes to profit
 * updates for that deal id and to deal callbacks for the RIC in tab slot 0. Profit values are
 * forwarded to the view, and when a batch of closed deals includes this deal the panel closes
 * itself. onDestroy undoes both subscriptions and the selection.
 */
package com.solritra.broker.modules.trading_cfd.charts.deals;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.managers.TabManager;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.helpers.MoneyFormatter;
import com.solritra.broker.modules.trading.charts.events.ChartEvents;

import java.util.List;

import javax.inject.Inject;

public class DealInfoFragmentPresenter extends nucleus.presenter.Presenter<DealInfoFragment> {

    /**
     * Set in onTakeView and used directly, rather than through getView, by showDealDetails and the
     * closed-deals callback.
     */
    private DealInfoFragment fragment;
    private DealCfd deal;

    @Inject
    DealRequestService dealsRepository;

    @Inject
    TabManager assets;

    @Inject
    MoneyFormatter formatter;

    @Inject
    ChartEvents dealWatcher;

    @Inject
    DealRequestService dealFinder;

    /**
     * Registered under one deal id, so the id passed in is not checked again and the value goes
     * straight to the view.
     */
    private DealRequestService.DealUpdateListener dealUpdateListener = (dealId, value) -> updateProfit(dealId, value);

    private void updateProfit(final String id, final long value) {
        DealInfoFragment v = getView();
        if (v != null) {
            v.updateProfit(value);
        }
    }

    private DealRequestService.DealsCallback dealsListener = new DealRequestService.DealsCallback() {
        public void onDealOpened(final DealCfd dealResponse) {

        }

        public void onDealClosed(DealCfd deal) {

        }

        @Override
        public void onDealsClosed(String currentAssetRic, List<DealCfd> deals) {
            if (getView() != null) {
                for (DealCfd dealCfd : deals) {
                    // Deals are matched by id only; at the first match the panel closes and the
                    // loop stops.
                    if (dealCfd.id.equals(deal.id)) {
                        fragment.closeFragment();
                        return;
                    }
                }
            }
        }

        @Override
        public void onRequestFailed(Throwable e) {

        }

        @Override
        public void onRequestStarted() {

        }

        @Override
        public void onDealClose(DealBase deal) {onDealClosed((DealCfd) deal);}

        @Override
        public void onDealOpen(DealBase deal) {onDealOpened((DealCfd) deal);}

        @Override
        public void onRequestErrors(List<Error> errors) {

        }

        @Override
        public void onDealsCount(int count) {

        }
    };

    @Override
    protected void onCreate(Bundle savedState) {
        MainApplication.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onTakeView(DealInfoFragment view) {
        this.fragment = view;
        Bundle args = view.getArguments();
        String dealId = args.getString("ARGUMENT_ID");
        String dealRic = args.getString("ARGUMENT_RIC");
        // A missing deal throws IllegalArgumentException naming both RIC and id, so the arguments
        // must come from newInstance with a deal findDeal can still locate.
        deal = dealFinder.findDeal(dealRic, dealId);
        if (deal == null) {
            throw new IllegalArgumentException("cannot find deal for RIC = " + dealRic + ", and ID = " + dealId);
        }

        dealWatcher.setDealSelected(deal, true);
        showDealDetails();
        dealsRepository.addDealUpdateListener(deal.id, dealUpdateListener);
        Asset currentAsset = assets.getAsset(0);
        // With no asset in tab slot 0, no closed-deals callback is registered, and the panel will
        // not close itself when the deal is closed elsewhere.
        if (currentAsset != null) {
            dealsRepository.addDealsCallback(dealsListener, currentAsset.getRic());
        }

    }

    public MoneyFormatter getFormatter() {
        return formatter;
    }

    @Override
    protected void onDestroy() {
        // Releases both subscriptions before clearing the chart selection.
        dealsRepository.removeDealUpdateListener(dealUpdateListener);
        dealsRepository.removeDealsCallback(dealsListener);
        dealWatcher.setDealSelected(deal, false);
        super.onDestroy();
    }

    protected void cancelDeal() {
        dealsRepository.closeDeal(deal);
    }

    private void showDealDetails() {
        fragment.showDealDetails(deal);
    }
}
