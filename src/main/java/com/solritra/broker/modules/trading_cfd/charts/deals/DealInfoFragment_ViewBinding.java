/*
 * Connects DealInfoFragment to its inflated layout. Four TextViews are looked up by id into the
 * fragment's fields, and three clickable views are wired to its dismiss and deal-closing methods.
 * Each required lookup throws if the id is missing from the layout. The clickable views are kept
 * in fields so unbind can detach their listeners.
 */
package com.solritra.broker.modules.trading_cfd.charts.deals;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class DealInfoFragment_ViewBinding implements Unbinder {
  private DealInfoFragment target;

  private View closeInfoView;
  private View closeButtonView;
  private View blockView;

  public DealInfoFragment_ViewBinding(DealInfoFragment target, View source) {
    this.target = target;

    View view;
    target.income = Utils.findRequiredViewAsType(source, R.id.profit_value, "field 'income'", TextView.class);
    target.investment = Utils.findRequiredViewAsType(source, R.id.investment_value, "field 'investment'", TextView.class);
    target.multiplier = Utils.findRequiredViewAsType(source, R.id.multiplier_value, "field 'multiplier'", TextView.class);
    target.autoClose = Utils.findRequiredViewAsType(source, R.id.autoclose_value, "field 'autoClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_deal_info_view, "method 'closeFragment'");
    closeInfoView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFragment();
      }
    });
    // The close button calls closeDeal, which also closes the deal; the other two views only
    // dismiss the panel.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'closeDeal'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.block_view, "method 'closeDealInfo'");
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDealInfo();
      }
    });
  }

  @Override
  public void unbind() {
    DealInfoFragment target = this.target;
    // Unbinding twice throws. Field references and listeners are cleared so the views no longer
    // call into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.income = null;
    target.investment = null;
    target.multiplier = null;
    target.autoClose = null;

    closeInfoView.setOnClickListener(null);
    closeInfoView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    blockView.setOnClickListener(null);
    blockView = null;
  }
}
