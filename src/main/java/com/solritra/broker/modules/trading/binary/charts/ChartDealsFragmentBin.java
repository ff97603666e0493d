/*
 * Shows a table with a chart's total investment and expected income, which its presenter fills
 * through the public setters. ButterKnife binds the views and colours in onCreateView.
 * onActivityCreated then hides the table and sets the label text. Each setter writes its value and
 * makes the table visible again.
 */
package com.solritra.broker.modules.trading.binary.charts;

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

@nucleus.factory.RequiresPresenter(ChartDealsFragmentBinPresenter.class)
public class ChartDealsFragmentBin extends BaseFragment<ChartDealsFragmentBinPresenter> {

    /**
     * Colour used when the presenter flags the expected income as positive; any other income gets
     * mColorToolbarSubTitle.
     */
    @BindColor(R.color.colorBrandYellow)
    protected int mColorAccent;
    @BindColor(R.color.colorSpinnerToolbarSubTitle)
    protected int mColorToolbarSubTitle;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false so the container attaches the view itself; bind must run right
        // after inflating so the fields exist before onActivityCreated touches them.
        View view = inflater.inflate(R.layout.fragment_charts_deals_bin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The table starts hidden so empty values never show before the presenter writes one; each
        // label gets a trailing colon after its string resource.
        hideInvestmentIncome();
        mTotalInvestmentLabel.setText(getString(R.string.investment).concat(":"));
        mExpectedIncomeLabel.setText(getString(R.string.income).concat(":"));
    }

    public void hideInvestmentIncome() {
        mInvestmentContainer.setVisibility(View.GONE);
    }

    public void showInvestmentIncome() {
        mInvestmentContainer.setVisibility(View.VISIBLE);
    }

    public void setExpectedIncome(boolean isPositive, String income) {
        // Any income not flagged positive, such as zero or a loss as judged by the presenter, is
        // drawn in the subtitle colour.
        int textColor = isPositive ? mColorAccent: mColorToolbarSubTitle;
        mExpectedIncomeValue.setTextColor(textColor);
        mExpectedIncomeValue.setText(income);
        showInvestmentIncome();
    }

    /**
     * Either setter reveals the whole table, so both rows become visible even if only one value
     * has been written so far.
     */
    public void setTotalInvestment(String totalInvestment) {
        mTotalInvestmentValue.setText(totalInvestment);
        showInvestmentIncome();
    }
}
