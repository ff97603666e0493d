/*
 * Fragment that shows a closed deal. ButterKnife binds a chart surface, three text views for
 * asset, investment and income, and a yellow color into these fields, and nucleus attaches a
 * DealsClosedPresenter to it.
 */
package com.solritra.broker.modules.trading.binary;

import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DealsClosedPresenter.class)
public class DealsClosedFragment extends BaseFragment<DealsClosedPresenter> {
    @BindView(R.id.chart_surface)
    DealClosedChartSurface mChartSurface;
    @BindView(R.id.asset)
    TextView mAsset;
    @BindView(R.id.investment)
    TextView mInvestment;
    @BindView(R.id.income_value)
    TextView mIncome;
    /**
     * Resolved once at bind time from the color resource. It is an int, so unbinding leaves it in
     * place.
     */
    @BindColor(R.color.colorBrandYellow)
    int mSuccessColor;
}
