/*
 * Binds a chart-type menu row's holder to its views: the constructor finds the title and
 * checked-icon views in the row and stores them on the holder, and unbind nulls them again.
 */
package com.solritra.broker.modules.trading.charts;

import android.view.View;
import android.widget.ImageView;

import com.solritra.tournaments.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.broker.views.CheckedRobotoTextView;

public class ChartsSpinnerController$RootMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChartsSpinnerController.RootMenuAdapter.ViewHolder target;

  public ChartsSpinnerController$RootMenuAdapter$ViewHolder_ViewBinding(ChartsSpinnerController.RootMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or it has another type, naming the field in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CheckedRobotoTextView.class);
    target.checkedIcon = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.checked_icon, "field 'checkedIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChartsSpinnerController.RootMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.checkedIcon = null;
  }
}
