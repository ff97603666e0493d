/*
 * ButterKnife binding for PopupsContainerLayout: the constructor finds popups_list in the source
 * view and stores it in popupsRecycler, failing if that view is absent or is not a RecyclerView.
 * unbind clears that field and the target, and a second unbind throws.
 */
package com.solritra.broker.modules.trading.popups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class PopupsContainerLayout_ViewBinding implements Unbinder {
  private PopupsContainerLayout target;

  public PopupsContainerLayout_ViewBinding(PopupsContainerLayout target, View source) {
    this.target = target;

    target.popupsRecycler = Utils.findRequiredViewAsType(source, R.id.popups_list, "field 'popupsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupsContainerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupsRecycler = null;
  }
}
