/*
 * Chart screen for CFD trading. It installs a CfdChartSeriesView as the base class's chart and
 * hosts the ChartDealsFragmentCfd deals panel. It also shows DealInfoFragment overlays tagged with
 * that class's simple name. The panel toggles the separator through showSeparator and
 * hideSeparator.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.cfd.charts.deals.DealInfoFragment;
import com.solritra.broker.modules.trading.charts.ChartsFragmentBase;
import com.solritra.tournaments.R;

@nucleus.factory.RequiresPresenter(ChartsCfdFragmentPresenter.class)
public class ChartsCfdFragment extends ChartsFragmentBase<ChartsCfdFragmentPresenter> {

    @BindView(R.id.separator)
    View separator;

    /**
     * Created by showDealsPanel and removed again in onPause.
     */
    private ChartDealsFragmentCfd dealsFragment;

    /**
     * Collapses the deal's label, then closes any open DealInfoFragment.
     */
    public void onDealSelected(DealCfd deal) {
        getPresenter().collapseDealLabel(deal.id);
        removeFragment(DealInfoFragment.class.getSimpleName());
    }

    public void showDealInfoFragment(DealCfd deal) {
        // Any open deal info is removed first. The new one is then added over charts_fragment with
        // a back-stack entry, so Back can remove it.
        removeFragment(DealInfoFragment.class.getSimpleName());

        FragmentManager fm = getFragmentManager();
        DealInfoFragment fragment = DealInfoFragment.newInstance(deal);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.charts_fragment, fragment, DealInfoFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    protected CfdChartSeriesView getCfdChart() {
        // The cast holds because onCreateView assigns a CfdChartSeriesView to chart.
        return (CfdChartSeriesView) chart;
    }

    public void hideSeparator() {
        separator.setVisibility(View.GONE);
    }

    public void showDealsPanel() {
        dealsFragment = ChartDealsFragmentCfd.newInstance(this);
        showFragment(dealsFragment);
    }

    public void showSeparator() {
        separator.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_charts, container, false);
        ButterKnife.bind(this, root);
        // chart is assigned before super.initChartView(root) is called.
        chart = new CfdChartSeriesView(getContext());
        super.initChartView(root);
        return root;
    }

    @Override
    public void onPause() {
        // The panel is removed on each pause, and showDealsPanel always creates a new instance to
        // show.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(dealsFragment);
        ft.commit();
        super.onPause();
    }

    protected void removeFragment(String tag) {
        // Does nothing when no fragment carries the tag. Otherwise it commits the removal and pops
        // one back-stack entry, matching the one added in showDealInfoFragment.
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_to_left, R.anim.slide_to_left);
            ft.remove(fragment);
            ft.commit();
            fm.popBackStack();
        }
    }
}
