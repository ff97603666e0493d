/*
 * Shows a closed deal's result screen. It inflates fragment_deal_closed and binds its chart
 * surface and its asset, investment and income views through ButterKnife. Nucleus supplies
 * DealClosedPresenter.
 */
package com.solritra.broker.modules.trading_cfd;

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

@nucleus.factory.RequiresPresenter(DealClosedPresenter.class)
public class DealClosedFragment extends BaseFragment<DealClosedPresenter>
{
    /**
     * Filled by DealClosedFragment_ViewBinding during ButterKnife.bind and set back to null by its
     * unbind.
     */
    @BindView(R.id.chart_surface) DealClosedChartSurface mSurface;
    @BindView(R.id.asset) TextView mAsset;
    @BindView(R.id.investment) TextView mInvestment;
    @BindView(R.id.income_label) TextView mIcomeLabel;
    @BindView(R.id.income_value) TextView mIncomeValue;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate(R.layout.fragment_deal_closed, container, false);
        ButterKnife.bind( this, view );
        return view;
    }
}
