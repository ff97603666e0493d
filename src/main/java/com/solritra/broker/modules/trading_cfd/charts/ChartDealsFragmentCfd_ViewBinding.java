/*
 * Assigns the deals panel's income value, root layout, profit layout and count views from the
 * inflated root to ChartDealsFragmentCfd, and routes taps on the close-deals background to
 * onCloseButtonClick. unbind nulls those four fields and detaches the click listener, and it may
 * run only once.
 */
package com.solritra.broker.modules.trading_cfd.charts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class ChartDealsFragmentCfd_ViewBinding implements Unbinder {
  private ChartDealsFragmentCfd target;

  private View closeDealsView;

  public ChartDealsFragmentCfd_ViewBinding(final ChartDealsFragmentCfd target, View source) {
    this.target = target;

    View view;
    target.expectedIncomeValue = Utils.findRequiredViewAsType(source, R.id.total_profit_value, "field 'expectedIncomeValue'", TextView.class);
    target.expectedIncomeLayout = Utils.findRequiredViewAsType(source, R.id.cfd_root_layout, "field 'expectedIncomeLayout'", ViewGroup.class);
    target.profitLayout = Utils.findRequiredViewAsType(source, R.id.total_profit_layout, "field 'profitLayout'", ViewGroup.class);
    target.dealsAmount = Utils.findRequiredViewAsType(source, R.id.deals_amount, "field 'dealsAmount'", TextView.class);
    // The view is kept in closeDealsView only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.close_deals_background, "method 'onCloseButtonClick'");
    closeDealsView = view;
    // Debounced, so rapid repeat taps reach onCloseButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChartDealsFragmentCfd target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expectedIncomeValue = null;
    target.expectedIncomeLayout = null;
    target.profitLayout = null;
    target.dealsAmount = null;

    closeDealsView.setOnClickListener(null);
    closeDealsView = null;
  }
}
