/*
 * Binds the views and color of a DealsClosedFragment from its root view, and clears them again.
 * The constructor looks each view up by id and casts it, then resolves the color through the root
 * view's context. unbind nulls the view fields and drops the fragment reference, so it can succeed
 * only once.
 */
package com.solritra.broker.modules.trading.binary;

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

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing from the layout or the view is not of the given class. The layout must therefore
        // keep all four ids.
        target.mChartSurface = Utils.findRequiredViewAsType(source, R.id.chart_surface, "field 'mChartSurface'", DealClosedChartSurface.class);
        target.mAsset = Utils.findRequiredViewAsType(source, R.id.asset, "field 'mAsset'", TextView.class);
        target.mInvestment = Utils.findRequiredViewAsType(source, R.id.investment, "field 'mInvestment'", TextView.class);
        target.mIncome = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'mIncome'", TextView.class);
        Context context = source.getContext();
        target.mSuccessColor = ContextCompat.getColor(context, R.color.colorBrandYellow);
    }

    @Override
    public void unbind() {
        DealsClosedFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChartSurface = null;
        target.mAsset = null;
        target.mInvestment = null;
        target.mIncome = null;
    }
}
