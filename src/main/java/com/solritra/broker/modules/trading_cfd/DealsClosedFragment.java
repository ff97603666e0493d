/*
 * Displays one closed CFD deal, read from the "deal" parcelable argument in onCreate, as its asset
 * code, invested amount and revenue. onCreateView reads the deal without a null check, so the
 * argument must be present. The revenue is tinted with the brand colour only when the deal's
 * status is won.
 */
package com.solritra.broker.modules.trading_cfd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DealClosedPresenter.class)
public class DealsClosedFragment extends BaseFragment<DealClosedPresenter>  {
    private DealCfd deal;
    @BindView(R.id.chart_surface) DealClosedChartSurface mChartSurface;
    @BindView(R.id.asset) TextView mAsset;
    @BindView(R.id.investment) TextView mInvestment;
    @BindView(R.id.income_value) TextView mIncome;
    @BindColor(R.color.colorBrandYellow) int mSuccessColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deal = getArguments().getParcelable("deal");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_deals_closed, container, false);
        ButterKnife.bind(this, rootView);
        mAsset.setText(deal.assetRic);
        // Amounts are shown as raw numbers through String.valueOf, with no money formatting.
        mInvestment.setText(String.valueOf(deal.amount));
        // Any other status keeps the layout's default text colour for the income.
        if (deal.status.equals(DealBase.Status.won)) {
            mIncome.setTextColor(mSuccessColor);
        }
        mIncome.setText(String.valueOf(deal.getRevenue()));
        return rootView;
    }


}
