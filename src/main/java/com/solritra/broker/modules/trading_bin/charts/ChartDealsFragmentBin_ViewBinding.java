/*
 * Binds ChartDealsFragmentBin's five views and two colors from an inflated layout, and clears the
 * view references again on unbind. The constructor looks up each id in source and resolves the
 * colors through the source view's context. unbind may run only once.
 */
package com.solritra.broker.modules.trading_bin.charts;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class ChartDealsFragmentBin_ViewBinding implements Unbinder {
    private ChartDealsFragmentBin target;

    public ChartDealsFragmentBin_ViewBinding(ChartDealsFragmentBin target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type; the string
        // names the field in that error.
        target.mInvestmentContainer = Utils.findRequiredViewAsType(source, R.id.investment_income_container, "field 'mInvestmentContainer'", TableLayout.class);
        target.mExpectedIncomeLabel = Utils.findRequiredViewAsType(source, R.id.expected_income_label, "field 'mExpectedIncomeLabel'", TextView.class);
        target.mExpectedIncomeValue = Utils.findRequiredViewAsType(source, R.id.expected_income_value, "field 'mExpectedIncomeValue'", TextView.class);
        target.mTotalInvestmentLabel = Utils.findRequiredViewAsType(source, R.id.total_investment_label, "field 'mTotalInvestmentLabel'", TextView.class);
        target.mTotalInvestmentValue = Utils.findRequiredViewAsType(source, R.id.total_investment_value, "field 'mTotalInvestmentValue'", TextView.class);

        Context context = source.getContext();

        // Colors are read once, at bind time, from the source view's context.
        target.mColorAccent = ContextCompat.getColor(context, R.color.colorBrandYellow);
        target.mColorToolbarSubTitle = ContextCompat.getColor(context, R.color.colorSpinnerToolbarSubTitle);
    }

    @Override
    public void unbind() {
        ChartDealsFragmentBin target = this.target;
        // A second unbind throws, because target is set to null here before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled; the two color fields are ints and keep their values.
        target.mInvestmentContainer = null;

        target.mExpectedIncomeLabel = null;
        target.mExpectedIncomeValue = null;

        target.mTotalInvestmentLabel = null;
        target.mTotalInvestmentValue = null;
    }
}
