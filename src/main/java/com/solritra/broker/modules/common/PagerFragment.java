/*
 * Declares a fragment whose pager and tab strip fields are filled by view binding from the pager
 * and tab_layout ids.
 */
package com.solritra.broker.modules.common;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solritra.broker.base.BaseFragment;
import com.solritra.tournaments.R;
import com.google.android.material.tabs.TabLayout;

public class PagerFragment extends BaseFragment {
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
}
