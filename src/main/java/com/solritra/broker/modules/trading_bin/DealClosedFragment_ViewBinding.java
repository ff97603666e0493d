/*
 * Fills a DealClosedFragment's chart surface and four text fields from an inflated view and clears
 * them again on unbind. Each lookup fails with an exception naming the field when the id is
 * missing or the view has the wrong type. No click listeners are involved, so unbinding only nulls
 * fields.
 */
package com.solritra.broker.modules.trading_bin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

public class DealClosedFragment_ViewBinding implements Unbinder {
    private DealClosedFragment target;

    public DealClosedFragment_ViewBinding(DealClosedFragment target, View source) {
        this.target = target;

        target.mSurface = Utils.findRequiredViewAsType(source, R.id.chart_surface, "field 'mSurface'", DealClosedChartSurface.class);
        target.mAsset = Utils.findRequiredViewAsType(source, R.id.asset, "field 'mAsset'", TextView.class);
        target.mInvestment = Utils.findRequiredViewAsType(source, R.id.investment, "field 'mInvestment'", TextView.class);
        target.mIcomeLabel = Utils.findRequiredViewAsType(source, R.id.income_label, "field 'mIcomeLabel'", TextView.class);
        target.mIncomeValue = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'mIncomeValue'", TextView.class);
    }

    @Override
    public void unbind() {
        final DealClosedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSurface = null;
        target.mAsset = null;
        target.mInvestment = null;
        target.mIcomeLabel = null;
        target.mIncomeValue = null;
    }
}
