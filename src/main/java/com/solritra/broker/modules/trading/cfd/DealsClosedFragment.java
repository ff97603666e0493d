/*
 * Fragment for a closed deal: a chart surface, asset, investment and income views, and one colour,
 * all filled by DealsClosedFragment_ViewBinding.
 */
package com.solritra.broker.modules.trading.cfd;

import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

/**
 * Nucleus reads this annotation to create a DealsClosedFragmentPresenter for this fragment.
 */
@nucleus.factory.RequiresPresenter(DealsClosedFragmentPresenter.class)
public class DealsClosedFragment extends BaseFragment<DealsClosedFragmentPresenter> {

    @BindView(R.id.chart_surface)
    DealClosedChartSurface mChartSurface;

    @BindView(R.id.asset)
    TextView mAsset;

    @BindView(R.id.investment)
    TextView mInvestment;

    @BindView(R.id.income_value)
    TextView mIncome;

    @BindColor(R.color.colorBrandYellow)
    int mSuccessColor;

}
