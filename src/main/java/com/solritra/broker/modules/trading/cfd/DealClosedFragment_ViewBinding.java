/*
 * Looks up DealClosedFragment's chart surface and four text views by id in the constructor, and
 * clears them again in unbind().
 */
package com.solritra.broker.modules.trading.cfd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

public class DealClosedFragment_ViewBinding implements Unbinder {
    private DealClosedFragment target;

    /**
     * Each lookup throws if the id is missing or the view has another type, so the source layout
     * must contain all five ids. The quoted field name only labels that error.
     */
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
        DealClosedFragment target = this.target;
        // Nulling target first makes a second unbind() throw instead of silently repeating the
        // clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurface = null;
        target.mAsset = null;
        target.mInvestment = null;
        target.mIcomeLabel = null;
        target.mIncomeValue = null;
    }
}
