/*
 * Slide-in panel that shows one CFD deal's expected income, investment and multiplier, filled in
 * by its presenter. newInstance stores only the deal's id and RIC; the presenter looks the deal up
 * from them and pushes formatted text through the setters. Each way of closing plays the slide-out
 * animation and pops the back stack, and the close button first asks the presenter to close the
 * deal.
 */
package com.solritra.broker.modules.trading.cfd.charts.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.tournaments.R;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DealInfoFragmentPresenter.class)
public class DealInfoFragment extends BaseFragment<DealInfoFragmentPresenter> {

    @BindView(R.id.income_value)
    TextView incomeTextView;

    @BindView(R.id.investment_value)
    TextView investmentTextView;

    @BindView(R.id.multiplier_value)
    TextView multiplierTextView;

    /**
     * Yellow income text marks a value above the investment; white marks anything else.
     */
    @BindColor(R.color.colorBrandYellow)
    int colorWin;

    @BindColor(R.color.white)
    int colorLost;

    private View rootView;

    /**
     * The argument keys must match the ones read in the presenter's onTakeView.
     */
    public static DealInfoFragment newInstance(final DealCfd deal) {
        final DealInfoFragment fragment = new DealInfoFragment();
        final Bundle args = new Bundle();
        args.putString("ARGUMENT_ID", deal.id);
        args.putString("ARGUMENT_RIC", deal.assetRic);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.close_button)
    void closeDeal() {
        // The close request is sent before the panel is popped.
        getPresenter().closeDeal();
        closeFragment();
    }

    @OnClick(R.id.block_view)
    void closeDealInfo() {
        closeFragment();
    }

    @OnClick(R.id.close_deal_info_view)
    void closeFragment() {
        rootView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_to_left));
        requireFragmentManager().popBackStack();
    }

    /**
     * true selects colorWin, false colorLost.
     */
    public void highlightIncome(final boolean value) {
        incomeTextView.setTextColor(value ? colorWin : colorLost);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_deal_cfd_info, container, false);
        // Fields and click handlers are bound to the inflated root before the slide-in animation
        // starts.
        ButterKnife.bind(this, rootView);
        rootView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_left));
        return rootView;
    }

    public void setIncomeText(final String income) {
        incomeTextView.setText(income);
    }

    public void setInvestmentText(final String investment) {
        investmentTextView.setText(investment);
    }

    public void setMultiplierText(final String multiplier) {
        multiplierTextView.setText(multiplier);
    }
}
