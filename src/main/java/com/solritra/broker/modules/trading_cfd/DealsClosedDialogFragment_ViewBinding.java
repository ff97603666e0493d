/*
 * Puts the dialog's pager, tab layout and two colours onto its annotated fields, and wires the
 * close button to onCloseButtonClick. The constructor does every lookup from the inflated root at
 * once. unbind clears the view fields and the listener, and may run only once.
 */
package com.solritra.broker.modules.trading_cfd;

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
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseButtonClick'");
    closeView = view;
    // Debounced listener, so rapid repeat taps on close reach onCloseButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
    // Colours are resolved once from the root view's context; unbind leaves these int fields as
    // they are.
    Context context = source.getContext();
    target.mColorAccent = ContextCompat.getColor(context, R.color.colorBrandYellow);
    target.mColorDealLose = ContextCompat.getColor(context, R.color.colorDealLose);
  }

  @Override
  public void unbind() {
    DealsClosedDialogFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;

    // Detaching the listener drops the view's reference back to target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
