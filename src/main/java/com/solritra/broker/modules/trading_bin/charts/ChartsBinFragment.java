/*
 * Chart screen for bin and digital assets. It inflates the shared charts layout, installs a
 * BinChartView as the chart, and hosts a ChartDealsFragmentBin in the fragment_charts_deals
 * container. ChartsBinFragmentPresenter drives it through thin wrappers. These forward majority
 * opinion, chart time data and start/stop to the chart view, and set the tournament timer text
 * view.
 */
package com.solritra.broker.modules.trading_bin.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.managers.TimeProvider;
import com.solritra.broker.modules.trading.charts.ChartsFragmentBase;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

import java.util.Date;

@RequiresPresenter(ChartsBinFragmentPresenter.class)
public class ChartsBinFragment extends ChartsFragmentBase<ChartsBinFragmentPresenter> {

    @BindView(R.id.tournamentTimer)
    TextView tournamentTimerTextView;

    private ChartDealsFragmentBin dealsFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_charts, container, false);
        ButterKnife.bind(this, rootView);

        // chartView is assigned before super.initViews(rootView) runs, so it is already the bin
        // chart during that call.
        chartView = new BinChartView(getContext());

        super.initViews(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void showDealsFragment() {
        // A new deals fragment is created on each call and handed, with the container id, through
        // the fragment manager's call chain; the field keeps the latest one.
        dealsFragment = ChartDealsFragmentBin.newInstance();
        getFragmentManager()
                .a()
                .b(R.id.fragment_charts_deals, dealsFragment)
                .d();
    }

    public BinChartView getChartView() {
        // The cast holds as long as chartView is only ever assigned the BinChartView from
        // onCreateView.
        return (BinChartView) chartView;
    }

    public void setMajorityOpinion(int call, int put) {
        getChartView().setMajorityOpinion(call, put);
    }

    public void setChartData(TimeProvider.TimeInfo info, Date maxExpiration) {
        getChartView().setChartData(info, maxExpiration);
    }

    public void startChart() {
        getChartView().start();
    }

    public void stopChart() {
        getChartView().stop();
    }

    public void setTimerVisible(boolean visible) {
        // Hiding uses GONE, so the timer takes no layout space.
        tournamentTimerTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTimerText(String text) {
        tournamentTimerTextView.setText(text);
    }
}
