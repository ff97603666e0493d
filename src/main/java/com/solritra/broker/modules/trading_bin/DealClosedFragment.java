/*
 * Shows a closed deal: the fragment inflates its layout and binds a chart surface plus asset,
 * investment and income text views. The annotation names DealsClosedPresenter as the presenter to
 * attach to this fragment.
 */
package com.solritra.broker.modules.trading_bin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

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

    public DealClosedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, then ButterKnife fills the
        // bound fields from it.
        View view = inflater.inflate(R.layout.fragment_deal_closed, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
