/*
 * Hosts an ExpiryChart for the binary charts screen, plus a tournament countdown label and a child
 * ChartDealsFragmentBin for deal totals. Its presenter calls the public methods to draw the
 * expiry, colour the price and opinion markers, and show or hide the timer. Chart view setup is
 * left to ChartsFragmentBase.initChartView.
 */
package com.solritra.broker.modules.trading.binary.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.modules.trading.charts.ChartsFragmentBase;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.tournaments.R;

import java.util.Date;

@nucleus.factory.RequiresPresenter(ChartsBinFragmentPresenter.class)
public class ChartsBinFragment extends ChartsFragmentBase<ChartsBinFragmentPresenter> {

    @BindView(R.id.tournamentTimer)
    TextView tournamentTimerTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charts, container, false);
        ButterKnife.bind(this, view);
        // chart must be assigned before initChartView receives the inflated view; getExpiryChart
        // casts it back, so it must remain an ExpiryChart.
        chart = new ExpiryChart(getContext());
        super.initChartView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setChartData(TimeSlotManager.TimeSlot slot, Date lastCandleTime) {
        getExpiryChart().showExpiry(slot, lastCandleTime);
    }

    public void applyBadgeMarkerColor() {
        getExpiryChart().applyBadgeMarkerColor();
    }

    /**
     * The call and put values are passed straight to the chart; the presenter sends 50 and 50 when
     * it has no opinion data.
     */
    public void showOpinion(int call, int put) {
        getExpiryChart().updateMarkerColors(call, put);
    }

    public void showDealsFragment() {
        showFragment(new ChartDealsFragmentBin());
    }

    public void setTournamentTimer(String timeLeft) {
        tournamentTimerTextView.setText(timeLeft);
    }

    /**
     * GONE rather than INVISIBLE also frees the label's space when no tournament is active.
     */
    public void setTournamentTimerVisible(boolean active) {
        tournamentTimerTextView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    public ExpiryChart getExpiryChart() {
        return (ExpiryChart) chart;
    }
}
