/*
 * Adds the tournament timer label to the base chart binding. The constructor binds the base views
 * first and then tournamentTimer. unbind clears this class's field before the base class clears
 * its own.
 */
package com.solritra.broker.modules.trading.binary.charts;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solritra.broker.modules.trading.charts.ChartsFragmentBase_ViewBinding;
import com.solritra.tournaments.R;

public class ChartsBinFragment_ViewBinding extends ChartsFragmentBase_ViewBinding {
  private ChartsBinFragment target;

  public ChartsBinFragment_ViewBinding(ChartsBinFragment target, View source) {
    super(target, source);
    this.target = target;

    target.tournamentTimerTextView = Utils.findRequiredViewAsType(source, R.id.tournamentTimer, "field 'tournamentTimerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartsBinFragment target = this.target;
    // A second unbind throws here, before the base class unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tournamentTimerTextView = null;

    super.unbind();
  }
}
