/*
 * Declares the views of a closed-deal screen (asset, investment, income value and label, and a
 * DealClosedChartSurface chart), bound by ButterKnife, with DealsClosedFragmentPresenter as its
 * presenter; it adds no methods of its own.
 */
package com.solritra.broker.modules.trading.cfd;

import android.widget.TextView;

import butterknife.BindView;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

@nucleus.factory.RequiresPresenter(DealsClosedFragmentPresenter.class)
public class DealClosedFragment extends BaseFragment<DealsClosedFragmentPresenter> {

    @BindView(R.id.asset)
    TextView mAsset;
    @BindView(R.id.investment)
    TextView mInvestment;
    @BindView(R.id.income_value)
    TextView mIncomeValue;
    @BindView(R.id.income_label)
    TextView mIcomeLabel;
    @BindView(R.id.chart_surface)
    DealClosedChartSurface mSurface;

}
