/*
 * Looks up the closed-deal page's chart, asset, investment and income views from the inflated root
 * and assigns them, with the success colour, to DealsClosedFragment's fields. It is the binding
 * object ButterKnife.bind returns for that fragment. unbind nulls the four view fields and may run
 * only once.
 */
package com.solritra.broker.modules.trading_cfd;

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

    target.mChartSurface = Utils.findRequiredViewAsType(source, R.id.chart_surface, "field 'mChartSurface'", DealClosedChartSurface.class);
    target.mAsset = Utils.findRequiredViewAsType(source, R.id.asset, "field 'mAsset'", TextView.class);
    target.mInvestment = Utils.findRequiredViewAsType(source, R.id.investment, "field 'mInvestment'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'mIncome'", TextView.class);
    // Resolved against the root view's context, so it follows that context's resources; unbind
    // does not reset it.
    target.mSuccessColor = ContextCompat.getColor(source.getContext(), R.color.colorBrandYellow);
  }

  @Override
  public void unbind() {
    DealsClosedFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartSurface = null;
    target.mAsset = null;
    target.mInvestment = null;
    target.mIncome = null;
  }
}
