/*
 * Dialog fragment with a tabbed ViewPager whose views, two colours and close click are wired in by
 * DealsClosedDialogFragment_ViewBinding.
 */
package com.solritra.broker.modules.trading.cfd;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.solritra.broker.base.DismissAwareDialogFragment;
import com.solritra.tournaments.R;
import com.google.android.material.tabs.TabLayout;

public class DealsClosedDialogFragment extends DismissAwareDialogFragment {

    @BindView(R.id.pager)
    ViewPager mPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Both colours are resolved once at bind time and stored as packed colour ints.
     */
    @BindColor(R.color.colorBrandYellow)
    int mColorAccent;

    @BindColor(R.color.colorDealLose)
    int mColorDealLose;

    @OnClick(R.id.close)
    void onCloseButtonClick() {
        throw null;
    }
}
