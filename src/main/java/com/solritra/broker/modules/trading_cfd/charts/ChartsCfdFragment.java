/*
 * Hosts the CFD charts screen: it installs a ChartsCfdAdapter before handing the root view to the
 * base class's initViews, places the deals panel into its slot, and shows and hides a deal-info
 * fragment tagged by its class's simple name. The deals panel calls back into showSeparator and
 * hideSeparator to toggle the divider. showDealsFragment must run before onPause, since onPause
 * passes dealsFragment into a transaction.
 */
package com.solritra.broker.modules.trading_cfd.charts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.charts.ChartsFragmentBase;
import com.solritra.broker.modules.trading_cfd.charts.deals.DealInfoFragment;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ChartsCfdFragmentPresenter.class)
public class ChartsCfdFragment extends ChartsFragmentBase<ChartsCfdFragmentPresenter>  {

    private ChartDealsFragmentCfd dealsFragment;
    @BindView(R.id.separator) View separator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_charts, container, false);
        ButterKnife.bind(this, rootView);

        chartsAdapter = new ChartsCfdAdapter(getContext());

        super.initViews(rootView);

        return rootView;
    }

    public void showDealsFragment() {
        // Passing this gives the panel its back-reference for separator toggling; each call makes
        // a new panel instance.
        dealsFragment = ChartDealsFragmentCfd.newInstance(this);
        getFragmentManager()
                .beginTransaction()
                .b(R.id.fragment_charts_deals, dealsFragment)
                .d();
    }

    @Override
    public void onPause() {
        getFragmentManager()
                .beginTransaction()
                .a(dealsFragment)
                .d();

        super.onPause();
    }

    protected ChartsCfdAdapter getChartsAdapter() {
        // onCreateView stores a ChartsCfdAdapter, so the cast holds once the view has been
        // created.
        return (ChartsCfdAdapter) chartsAdapter;
    }


    /**
     * Any existing DealInfoFragment is dropped first; the new one is tagged with the class's
     * simple name so hideFragment can find it, and the transaction goes on the back stack.
     */
    public void showDealInfo(DealCfd deal) {
        hideFragment(DealInfoFragment.class.getSimpleName());

        FragmentManager fm = getFragmentManager();
        DealInfoFragment fragment = DealInfoFragment.newInstance(deal);
        fm.beginTransaction()
            .a(R.id.charts_fragment, fragment, DealInfoFragment.class.getSimpleName())
            .addToBackStack(null)
            .d();
    }

    /**
     * Does nothing when no fragment carries the tag.
     */
    protected void hideFragment(String tag) {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.slide_to_left, R.anim.slide_to_left)
                    .a(fragment)
                    .d();
            fm.c();
        }
    }

    public void onDealSelected(DealCfd deal) {
        // Asks the presenter to show deals for this deal's id, then closes any open info panel.
        getPresenter().showDealsForRic(deal.id);
        hideFragment(DealInfoFragment.class.getSimpleName());
    }

    public void showSeparator() {
        // Called by the deals panel when its block becomes visible; hideSeparator is its
        // counterpart for a count of zero.
        separator.setVisibility(View.VISIBLE);
    }

    public void hideSeparator() {
        separator.setVisibility(View.GONE);
    }
}
