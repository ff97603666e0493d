/*
 * Binds DealsClosedFragment's chart surface and three text views by id and resolves its success
 * colour in the constructor. unbind() nulls the views again.
 */
package com.solritra.broker.modules.trading.cfd;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

import androidx.core.content.ContextCompat;

public class DealsClosedFragment_ViewBinding implements Unbinder {
    private DealsClosedFragment target;

    public DealsClosedFragment_ViewBinding(DealsClosedFragment target, View source) {
        this.target = target;

        // A missing id or mismatched view type throws here, and the error message names the field.
        target.mChartSurface = Utils.findRequiredViewAsType(source, R.id.chart_surface, "field 'mChartSurface'", DealClosedChartSurface.class);
        target.mAsset = Utils.findRequiredViewAsType(source, R.id.asset, "field 'mAsset'", TextView.class);
        target.mInvestment = Utils.findRequiredViewAsType(source, R.id.investment, "field 'mInvestment'", TextView.class);
        target.mIncome = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'mIncome'", TextView.class);

        // The colour is resolved through the source view's Context, so it follows that Context's
        // resources.
        Context context = source.getContext();
        target.mSuccessColor = ContextCompat.getColor(context, R.color.colorBrandYellow);
    }

    @Override
    public void unbind() {
        DealsClosedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind() hits the null check above and throws.
        this.target = null;

        target.mChartSurface = null;
        target.mAsset = null;
        target.mInvestment = null;
        target.mIncome = null;
    }
}
