/*
 * Binds a PagerFragment's pager and tab layout to views found by id in a source view, and clears
 * those fields again on unbind.
 */
package com.solritra.broker.modules.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;
import com.google.android.material.tabs.TabLayout;

public class PagerFragment_ViewBinding implements Unbinder {
  private PagerFragment target;

  public PagerFragment_ViewBinding(PagerFragment target, View source) {
    this.target = target;

    // These lookups throw if an id is missing from source or its view has another type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PagerFragment target = this.target;
    // Only one unbind call per binding is allowed, because target is already null on a second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;
  }
}
