/*
 * Looks up the five views of DealClosedFragment by id, casts each to its field type and assigns
 * it, then clears those fields again in unbind.
 */
package com.solritra.broker.modules.trading.binary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

public class DealClosedFragment_ViewBinding implements Unbinder {
    private DealClosedFragment target;

    /**
     * A missing id or a view of another type makes the lookup throw, and the quoted text names the
     * field in that message. No click listeners are set, so unbind only has fields to clear.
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
        // unbind can run once; the target is cleared first, so a second call throws instead of
        // nulling the fields again.
        DealClosedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurface = null;
        target.mAsset = null;
        target.mInvestment = null;
        target.mIcomeLabel = null;
        target.mIncomeValue = null;
    }
}
