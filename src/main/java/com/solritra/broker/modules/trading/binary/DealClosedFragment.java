/*
 * Declares the closed-deal screen's chart, asset, investment and income views, which its binding
 * class fills in.
 */
package com.solritra.broker.modules.trading.binary;

import android.widget.TextView;

import butterknife.BindView;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

/**
 * Nucleus reads this annotation to create a DealsClosedPresenter for the fragment.
 */
@nucleus.factory.RequiresPresenter(DealsClosedPresenter.class)
public class DealClosedFragment extends BaseFragment<DealsClosedPresenter> {
    @BindView(R.id.chart_surface)
    DealClosedChartSurface mSurface;
    @BindView(R.id.asset)
    TextView mAsset;
    @BindView(R.id.investment)
    TextView mInvestment;
    @BindView(R.id.income_label)
    TextView mIcomeLabel;
    @BindView(R.id.income_value)
    TextView mIncomeValue;
}
