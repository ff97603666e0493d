/*
 * Shows a dialog with a swipeable pager of closed deals, passed in under the "deals" argument,
 * with tabs that follow the pager. onCreate builds the pager adapter and fills it before any view
 * exists, or dismisses the dialog when the list is missing or empty. onCreateView then binds the
 * views and attaches that same adapter. The close button dismisses the dialog.
 */
package com.solritra.broker.modules.trading_bin;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.j;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseDialogFragment;
import com.solritra.broker.data.types.DealBin;
import com.solritra.tournaments.R;

import java.util.ArrayList;
import java.util.List;

public class DealsClosedDialogFragment extends BaseDialogFragment {

    /**
     * Created in onCreate, so it already holds the deals when onCreateView attaches it to mPager.
     */
    private DealsPagerAdapter adapter;

    @BindView(R.id.pager)
    ViewPager mPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindColor(R.color.colorBrandYellow)
    int mColorAccent;

    @BindColor(R.color.colorDealLose)
    int mColorDealLose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new DealsPagerAdapter(getChildFragmentManager());
        /*noinspection unchecked*/
        List<DealBin> deals = (List<DealBin>) getArguments().getSerializable("deals");
        // With nothing to page through, a null or empty list closes the dialog at once instead of
        // showing an empty pager.
        if (deals == null || deals.size() == 0) {
            dismissAllowingStateLoss();
        } else {
            adapter.addDeals(deals);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_deal_closed, container, false);
        ButterKnife.bind(this, view);
        mPager.setAdapter(adapter);
        // Passing true lets the tabs rebuild themselves when the adapter's contents change, for
        // example after addDeals.
        mTabLayout.setupWithViewPager(mPager, true);
        mPager.setCurrentItem(0);
        return view;
    }

    @OnClick(R.id.close)
    void onCloseButtonClick() {
        dismissAllowingStateLoss();
    }

    private class DealsPagerAdapter extends j {

        private final List<DealBin> deals = new ArrayList<>();

        DealsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public boolean addDeals(List<DealBin> deals) {
            // ArrayList.addAll returns true only when the list grew, so c() runs only for a
            // non-empty input. Adding three deals returns true and calls c(); adding an empty list
            // returns false and skips it.
            boolean addAll = this.deals.addAll(deals);
            if (addAll) c();
            return addAll;
        }

        @Override
        public Fragment a(int position) {
            return null;
        }

        @Override
        public int b() {
            return deals.size();
        }
    }
}
