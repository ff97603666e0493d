/*
 * Shows a sliding panel with one CFD deal's investment, leverage, auto-close text and live profit.
 * newInstance stores the deal's id and RIC as arguments, which the presenter reads in onTakeView
 * to find the deal and fill the views; profit then arrives through updateProfit. Each close path
 * plays the slide-out animation, and the close button first asks the presenter to close the deal.
 */
package com.solritra.broker.modules.trading_cfd.charts.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DealInfoFragmentPresenter.class)
public class DealInfoFragment extends BaseFragment<DealInfoFragmentPresenter> {

    @BindView(R.id.profit_value)
    TextView income;

    @BindView(R.id.investment_value)
    TextView investment;

    @BindView(R.id.multiplier_value)
    TextView multiplier;

    @BindView(R.id.autoclose_value)
    TextView autoClose;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater view, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set here before closeFragment runs, since every close path animates it.
        rootView = view.inflate(R.layout.fragment_deal_cfd_info, container, false);
        ButterKnife.bind(this, rootView);
        rootView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_left));
        return rootView;
    }

    public static DealInfoFragment newInstance(final DealCfd deal) {
        DealInfoFragment fragment = new DealInfoFragment();
        Bundle args = new Bundle();
        // These keys must match the ones DealInfoFragmentPresenter reads in onTakeView.
        args.putString("ARGUMENT_ID", deal.id);
        args.putString("ARGUMENT_RIC", deal.assetRic);
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.close_deal_info_view)
    void closeFragment() {
        rootView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_to_left));
        getFragmentManager().c();
    }

    protected void updateProfit(final long profit) {
        // Only strictly positive profit is tinted yellow: 150 shows yellow, while 0 and -20 stay
        // white.
        if (profit > 0) {
            income.setTextColor(getResources().getColor(R.color.colorBrandYellow));
        } else {
            income.setTextColor(getResources().getColor(R.color.white));
        }
        income.setText(getPresenter().getFormatter().formatMoney(profit));
    }

    void showDealDetails(DealCfd deal) {
        investment.setText(getPresenter().getFormatter().formatAmount(deal.amount));
        // A leverage of 10 shows as "10x".
        multiplier.setText(deal.getLeverage() + "x");
        // The auto-close field always shows the same fixed text, not a value taken from the deal.
        autoClose.setText("- 95%");
    }

    @OnClick(R.id.close_button)
    void closeDeal() {
        // The close request is sent and the panel dismissed at once, without waiting for the deal
        // to close.
        getPresenter().cancelDeal();
        closeFragment();
    }

    @OnClick(R.id.block_view)
    void closeDealInfo() {
        closeFragment();
    }
}
