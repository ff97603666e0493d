/*
 * Extends the base chart binding with the tournament timer text view and clears that view again on
 * unbind.
 */
package com.solritra.broker.modules.trading_bin.charts;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.ChartsFragmentBase_ViewBinding;
import com.solritra.tournaments.R;

public class ChartsBinFragment_ViewBinding extends ChartsFragmentBase_ViewBinding {
    private ChartsBinFragment target;

    public ChartsBinFragment_ViewBinding(ChartsBinFragment target, View source) {
        // The base binding runs first and binds the shared chart fields.
        super(target, source);
        this.target = target;

        target.tournamentTimerTextView = Utils.findRequiredViewAsType(source, R.id.tournamentTimer, "field 'tournamentTimerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ChartsBinFragment target = this.target;
        // A second unbind throws; this field is cleared before super.unbind clears the base
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tournamentTimerTextView = null;

        super.unbind();
    }
}
