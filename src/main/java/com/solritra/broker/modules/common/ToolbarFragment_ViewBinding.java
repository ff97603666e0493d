/*
 * Looks up a ToolbarFragment's app bar container and toolbar by id in a source view, assigns them
 * to its fields, and nulls them again on unbind.
 */
package com.solritra.broker.modules.common;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;
import com.google.android.material.appbar.AppBarLayout;

public class ToolbarFragment_ViewBinding implements Unbinder {
  private ToolbarFragment target;

  public ToolbarFragment_ViewBinding(ToolbarFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarContainer, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ToolbarFragment target = this.target;
    // Nulling target before the fields makes a second unbind call throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;
  }
}
