/*
 * Connects DealClosedFragment's five view fields to views found by id under a root view, and
 * clears them in unbind. The constructor looks up each id and casts the view to the field's type.
 * findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong type.
 * unbind may run only once.
 */
package com.solritra.broker.modules.trading;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

public class DealClosedFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null so that a second call can be detected.
     */
    private DealClosedFragment target;

    public DealClosedFragment_ViewBinding(DealClosedFragment target, View source) {
        this.target = target;

        target.surface = Utils.findRequiredViewAsType(source, R.id.chart_surface, "field 'surface'", DealClosedChartSurface.class);
        target.asset = Utils.findRequiredViewAsType(source, R.id.asset, "field 'asset'", TextView.class);
        target.investment = Utils.findRequiredViewAsType(source, R.id.investment, "field 'investment'", TextView.class);
        target.incomeLabel = Utils.findRequiredViewAsType(source, R.id.income_label, "field 'incomeLabel'", TextView.class);
        target.incomeValue = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'incomeValue'", TextView.class);
    }

    @Override
    public void unbind() {
        DealClosedFragment target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the view hierarchy be released while the fragment itself
        // lives on.
        target.surface = null;
        target.asset = null;
        target.investment = null;
        target.incomeLabel = null;
        target.incomeValue = null;
    }
}
