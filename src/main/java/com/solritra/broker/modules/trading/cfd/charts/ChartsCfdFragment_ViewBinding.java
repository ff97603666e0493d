/*
 * Binds ChartsCfdFragment's separator view on top of the base fragment's bindings, and clears it
 * again on unbind.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import android.view.View;

import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.ChartsFragmentBase_ViewBinding;
import com.solritra.tournaments.R;

public class ChartsCfdFragment_ViewBinding extends ChartsFragmentBase_ViewBinding {
    /**
     * A non-null target means the bindings are live; null marks them as already cleared.
     */
    private ChartsCfdFragment target3;

    public ChartsCfdFragment_ViewBinding(ChartsCfdFragment target, View source) {
        super(target, source);
        this.target3 = target;
        // findRequiredView fails at bind time if the layout has no view with the separator id.
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    }

    @Override
    public void unbind() {
        ChartsCfdFragment target = this.target3;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The own field is cleared before the base class clears its bindings.
            this.target3 = null;
            target.separator = null;
            super.unbind();
        }
    }
}
