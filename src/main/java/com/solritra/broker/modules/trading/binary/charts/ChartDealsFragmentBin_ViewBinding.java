/*
 * Binds ChartDealsFragmentBin's five views and two colours to a given root view, and clears the
 * view fields again on unbind. The constructor looks up each id as a required view of the stated
 * type and resolves both colours through the root view's Context. unbind may be called only once
 * per binding.
 */
package com.solritra.broker.modules.trading.binary.charts;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

import androidx.core.content.ContextCompat;

public class ChartDealsFragmentBin_ViewBinding implements Unbinder {
  private ChartDealsFragmentBin target;

  public ChartDealsFragmentBin_ViewBinding(ChartDealsFragmentBin target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or has
    // another type, so the layout must contain all five views.
    target.mInvestmentContainer = Utils.findRequiredViewAsType(source, R.id.investment_income_container, "field 'mInvestmentContainer'", TableLayout.class);
    target.mExpectedIncomeLabel = Utils.findRequiredViewAsType(source, R.id.expected_income_label, "field 'mExpectedIncomeLabel'", TextView.class);
    target.mExpectedIncomeValue = Utils.findRequiredViewAsType(source, R.id.expected_income_value, "field 'mExpectedIncomeValue'", TextView.class);
    target.mTotalInvestmentLabel = Utils.findRequiredViewAsType(source, R.id.total_investment_label, "field 'mTotalInvestmentLabel'", TextView.class);
    target.mTotalInvestmentValue = Utils.findRequiredViewAsType(source, R.id.total_investment_value, "field 'mTotalInvestmentValue'", TextView.class);
    Context context = source.getContext();
    target.mColorAccent = ContextCompat.getColor(context, R.color.colorBrandYellow);
    target.mColorToolbarSubTitle = ContextCompat.getColor(context, R.color.colorSpinnerToolbarSubTitle);
  }

  @Override
  public void unbind() {
    ChartDealsFragmentBin target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the two colour ints keep their values, as primitives
    // cannot be null.
    target.mInvestmentContainer = null;
    target.mExpectedIncomeLabel = null;
    target.mExpectedIncomeValue = null;
    target.mTotalInvestmentLabel = null;
    target.mTotalInvestmentValue = null;
  }
}
