/*
 * Shows one closed deal, read from the "deal" parcelable argument in onCreate: its asset name,
 * invested amount and payout, with the payout drawn in the brand color when the deal was won. The
 * deal must be loaded before onCreateView, which writes it into the views bound just before.
 */
package com.solritra.broker.modules.trading_bin;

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
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DealsClosedPresenter.class)
public class DealsClosedFragment extends BaseFragment<DealsClosedPresenter> {

    private DealBin deal;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deal = getArguments().getParcelable("deal");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals_closed, container, false);
        // Binding must come first, because the setText calls below use the fields it fills.
        ButterKnife.bind(this, view);
        mAsset.setText(deal.assetName);
        mInvestment.setText(String.valueOf(deal.amount));
        // Only a won deal changes the color. Otherwise mIncome keeps the color from the freshly
        // inflated layout, so no color carries over from an earlier view.
        if (deal.status.equals(DealBase.Status.won)) {
            mIncome.setTextColor(mSuccessColor);
        }
        mIncome.setText(String.valueOf(deal.win));
        return view;
    }
}
