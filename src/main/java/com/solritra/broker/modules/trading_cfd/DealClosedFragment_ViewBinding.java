/*
 * Assigns DealClosedFragment's five view fields from its layout by id and clears them on unbind. A
 * lookup throws if its id is missing or the view has another type. A second unbind throws because
 * target is already null.
 */
package com.solritra.broker.modules.trading_cfd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

public class DealClosedFragment_ViewBinding implements Unbinder
{
    private DealClosedFragment target;

    public DealClosedFragment_ViewBinding(DealClosedFragment target, View view) {
        this.target = target;

        target.mSurface = Utils.findRequiredViewAsType( view, R.id.chart_surface, "field 'mSurface'", DealClosedChartSurface.class );
        target.mAsset = Utils.findRequiredViewAsType( view, R.id.asset, "field 'mAsset'", TextView.class );
        target.mInvestment = Utils.findRequiredViewAsType( view, R.id.investment, "field 'mInvestment'", TextView.class );
        target.mIcomeLabel = Utils.findRequiredViewAsType( view, R.id.income_label, "field 'mIcomeLabel'", TextView.class );
        target.mIncomeValue = Utils.findRequiredViewAsType( view, R.id.income_value, "field 'mIncomeValue'", TextView.class );
    }

    @Override
    public void unbind() {
        DealClosedFragment target = this.target;
        // target doubles as the bound flag, so unbinding twice is reported, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurface = null;
        target.mAsset = null;
        target.mInvestment = null;
        target.mIcomeLabel = null;
        target.mIncomeValue = null;
    }
}
