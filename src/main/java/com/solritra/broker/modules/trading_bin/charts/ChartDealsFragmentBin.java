/*
 * Shows a table with the total investment and expected income of the current deals, formatted
 * through the presenter's MoneyFormatter. The table starts hidden. The presenter pushes values in
 * through setTotalInvestment and setExpectedIncome, and each of these makes the table visible. The
 * presenter hides the table again through hideInvestmentContainer when there is nothing to show.
 */
package com.solritra.broker.modules.trading_bin.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.base.BaseFragment;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

/**
 * The attached presenter is a ChartDealsFragmentBinPresenter, and its getHelper supplies the
 * formatter used by both setters.
 */
@RequiresPresenter(ChartDealsFragmentBinPresenter.class)
public class ChartDealsFragmentBin extends BaseFragment<ChartDealsFragmentBinPresenter> {

    @BindView(R.id.investment_income_container)
    TableLayout mInvestmentContainer;
    @BindView(R.id.expected_income_label)
    TextView mExpectedIncomeLabel;
    @BindView(R.id.expected_income_value)
    TextView mExpectedIncomeValue;
    @BindView(R.id.total_investment_label)
    TextView mTotalInvestmentLabel;
    @BindView(R.id.total_investment_value)
    TextView mTotalInvestmentValue;

    /**
     * Color for a positive expected income; an income of zero or below gets mColorToolbarSubTitle
     * instead.
     */
    @BindColor(R.color.colorBrandYellow)
    protected int mColorAccent;
    @BindColor(R.color.colorSpinnerToolbarSubTitle)
    protected int mColorToolbarSubTitle;

    public static ChartDealsFragmentBin newInstance() {
        final ChartDealsFragmentBin fragment = new ChartDealsFragmentBin();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is ignored; the returned root is the inflated deals layout, and bind
        // must run before any bound field is read.
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_charts_deals_bin, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The table starts hidden, so no empty values show until the presenter sends a nonzero
        // investment or an income.
        hideInvestmentContainer();
        // Each label is its localized string with a colon appended, so the income label reads its
        // string followed by ":".
        mTotalInvestmentLabel.setText(getString(R.string.investment).concat(":"));
        mExpectedIncomeLabel.setText(getString(R.string.income).concat(":"));
    }

    public void hideInvestmentContainer() {
        mInvestmentContainer.setVisibility(View.GONE);
    }

    public void showInvestmentContainer() {
        mInvestmentContainer.setVisibility(View.VISIBLE);
    }

    public void setExpectedIncome(final long income) {
        // Example: an income of 1500 picks mColorAccent, while 0 or -200 picks
        // mColorToolbarSubTitle.
        int expectedIncomeColor = (income > 0) ? mColorAccent : mColorToolbarSubTitle;

        mExpectedIncomeValue.setTextColor(expectedIncomeColor);
        // The presenter must be attached here, since the formatter comes from it.
        mExpectedIncomeValue.setText(getPresenter().getHelper().format(income));

        // Any update reveals the table, even after the presenter hid it for a zero investment.
        showInvestmentContainer();
    }

    public void setTotalInvestment(final long totalInvestment) {
        mTotalInvestmentValue.setText(getPresenter().getHelper().format(totalInvestment));

        showInvestmentContainer();
    }
}
