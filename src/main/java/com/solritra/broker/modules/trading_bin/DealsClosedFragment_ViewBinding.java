/*
 * Binds DealsClosedFragment's chart surface, three text views and success color to its layout, and
 * clears the view fields on unbind.
 */
package com.solritra.broker.modules.trading_bin;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

public class DealsClosedFragment_ViewBinding implements Unbinder {
  private DealsClosedFragment target;

  public DealsClosedFragment_ViewBinding(DealsClosedFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, naming the field
    // in the message.
    target.mChartSurface = Utils.findRequiredViewAsType(source, R.id.chart_surface, "field 'mChartSurface'", DealClosedChartSurface.class);
    target.mAsset = Utils.findRequiredViewAsType(source, R.id.asset, "field 'mAsset'", TextView.class);
    target.mInvestment = Utils.findRequiredViewAsType(source, R.id.investment, "field 'mInvestment'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'mIncome'", TextView.class);
    // The color is resolved from the view's context once, at bind time.
    target.mSuccessColor = ContextCompat.getColor(source.getContext(), R.color.colorBrandYellow);
  }

  @Override
  public void unbind() {
    DealsClosedFragment target = this.target;
    // Unbinding twice throws, and target is cleared before the fields so the check holds.
    // mSuccessColor is a plain int and is left as it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartSurface = null;
    target.mAsset = null;
    target.mInvestment = null;
    target.mIncome = null;
  }
}
