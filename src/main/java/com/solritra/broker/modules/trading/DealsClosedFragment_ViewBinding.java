/*
 * Connects DealsClosedFragment's four view fields to views found by id and resolves its colour
 * int; unbind clears the view fields once. A missing view or a wrong type makes
 * findRequiredViewAsType throw, naming the field. The colour stays set after unbind because it is
 * a primitive.
 */
package com.solritra.broker.modules.trading;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

import androidx.core.content.ContextCompat;

public class DealsClosedFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null so that a second unbind is detected.
     */
    private DealsClosedFragment target;

    public DealsClosedFragment_ViewBinding(DealsClosedFragment target, View source) {
        this.target = target;

        target.chartSurface = Utils.findRequiredViewAsType(source, R.id.chart_surface, "field 'chartSurface'", DealClosedChartSurface.class);
        target.asset = Utils.findRequiredViewAsType(source, R.id.asset, "field 'asset'", TextView.class);
        target.investment = Utils.findRequiredViewAsType(source, R.id.investment, "field 'investment'", TextView.class);
        target.income = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'income'", TextView.class);
        // The colour comes from the source view's Context through ContextCompat, which behaves the
        // same across API levels.
        Context context = source.getContext();
        target.successColor = ContextCompat.getColor(context, R.color.colorBrandYellow);
    }

    @Override
    public void unbind() {
        DealsClosedFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chartSurface = null;
        target.asset = null;
        target.investment = null;
        target.income = null;
    }
}
