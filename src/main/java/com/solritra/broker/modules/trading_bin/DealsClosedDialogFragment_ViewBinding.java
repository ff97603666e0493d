/*
 * Connects DealsClosedDialogFragment's pager, tabs, colors and close button to the inflated
 * layout, and undoes the view links on unbind.
 */
package com.solritra.broker.modules.trading_bin;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class DealsClosedDialogFragment_ViewBinding implements Unbinder {
  private DealsClosedDialogFragment target;

  private View closeView;

  public DealsClosedDialogFragment_ViewBinding(final DealsClosedDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, so a
    // layout mismatch fails here rather than later as a null field.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseButtonClick'");
    closeView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a burst of taps does not
    // dismiss the dialog several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
    Context context = source.getContext();
    target.mColorAccent = ContextCompat.getColor(context, R.color.colorBrandYellow);
    target.mColorDealLose = ContextCompat.getColor(context, R.color.colorDealLose);
  }

  @Override
  public void unbind() {
    DealsClosedDialogFragment target = this.target;
    // A second unbind is refused, and clearing target first is what makes that check work. Only
    // the views and the listener are released; the two color ints keep their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
