/*
 * Dialog fragment holding a ViewPager with its TabLayout, two colour ints and a close-button
 * handler. DealsClosedDialogFragment_ViewBinding wires all of these.
 */
package com.solritra.broker.modules.trading;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.solritra.broker.base.DismissAwareDialogFragment;
import com.solritra.tournaments.R;
import com.google.android.material.tabs.TabLayout;

public class DealsClosedDialogFragment extends DismissAwareDialogFragment {

  @BindView(R.id.pager) ViewPager pager;
  @BindView(R.id.tab_layout) TabLayout tabLayout;
  /**
   * These are resolved colour ints, not resource ids; they are filled once at bind time.
   */
  @BindColor(R.color.colorBrandYellow) int colorAccent;
  @BindColor(R.color.colorDealLose) int colorDealLose;

  @OnClick(R.id.close) void onCloseButtonClick() {
    throw null;
  }
}
