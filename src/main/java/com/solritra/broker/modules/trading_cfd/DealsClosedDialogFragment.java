/*
 * Shows a dialog that pages through closed CFD deals passed in the "deals" argument, with a tab
 * strip as page indicator and a close button. onCreate builds the adapter and fills it before any
 * view exists, and onCreateView then attaches that same adapter to the bound pager. A missing or
 * empty list makes the dialog dismiss itself instead of showing.
 */
package com.solritra.broker.modules.trading_cfd;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseDialogFragment;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.tournaments.R;

import java.util.ArrayList;
import java.util.List;

public class DealsClosedDialogFragment extends BaseDialogFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the argument check, so pagerAdapter is non-null on both paths through
        // onCreate.
        pagerAdapter = new DealsPagerAdapter(getChildFragmentManager());
        // Unchecked cast: the caller must store a Serializable list of DealCfd under "deals", and
        // getArguments() must be non-null or this throws.
        List<DealCfd> deals = (List<DealCfd>) getArguments().getSerializable("deals");
        // A null or empty list leaves nothing to page through; dismissAllowingStateLoss does not
        // throw if the host's state has already been saved.
        if (deals == null || deals.size() == 0) {
            dismissAllowingStateLoss();
            return;
        }
        pagerAdapter.addDeals(deals);
    }

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindColor(R.color.colorBrandYellow)
    int mColorAccent;
    @BindColor(R.color.colorDealLose)
    int mColorDealLose;

    private DealsPagerAdapter pagerAdapter;

    /**
     * Holds the deals shown by the pager; the page count always equals the number of deals added
     * so far.
     */
    private class DealsPagerAdapter extends android.support.v4.app.j {

        DealsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        private final List<DealCfd> deals = new ArrayList<>();

        /**
         * Appends newDeals and notifies the pager only when the list actually grew; an empty input
         * leaves the size unchanged, so it returns false without a refresh.
         */
        public boolean addDeals(List<DealCfd> newDeals) {
            if (deals.addAll(newDeals)) {
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        @Override
        public int getCount() {
            return deals.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_deal_closed, container, false);
        ButterKnife.bind(this, rootView);
        mPager.setAdapter(pagerAdapter);
        // Passing true makes the tabs follow adapter changes, so tabs are rebuilt whenever
        // addDeals notifies.
        mTabLayout.setupWithViewPager(mPager, true);
        mPager.setCurrentItem(0);
        return rootView;
    }

    @OnClick(R.id.close)
    void onCloseButtonClick() {
        dismissAllowingStateLoss();
    }
}
