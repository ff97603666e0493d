/*
 * Finds the collapsed spinner's icon view by id and stores it on the controller; unbind clears it
 * again.
 */
package com.solritra.broker.modules.trading.charts;

import android.view.View;
import android.widget.ImageView;

import com.solritra.tournaments.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChartsSpinnerController_ViewBinding implements Unbinder {
  private ChartsSpinnerController target;

  public ChartsSpinnerController_ViewBinding(ChartsSpinnerController target, View source) {
    this.target = target;

    target.collapsedIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'collapsedIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChartsSpinnerController target = this.target;
    // A second unbind throws, since the target reference is dropped after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsedIcon = null;
  }
}
