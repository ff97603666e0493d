/*
 * Binds the separator view on top of the base class bindings, failing with Butter Knife's
 * required-view error if the id is absent from the layout.
 */
package com.solritra.broker.modules.trading_cfd.charts;

import android.view.View;

import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.ChartsFragmentBase_ViewBinding;
import com.solritra.tournaments.R;

public class ChartsCfdFragment_ViewBinding extends ChartsFragmentBase_ViewBinding {
  private ChartsCfdFragment target;

  public ChartsCfdFragment_ViewBinding(ChartsCfdFragment target, View source) {
    super(target, source);

    this.target = target;

    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    ChartsCfdFragment target = this.target;
    // A second unbind throws. The target is nulled before the field and base bindings are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separator = null;

    super.unbind();
  }
}
