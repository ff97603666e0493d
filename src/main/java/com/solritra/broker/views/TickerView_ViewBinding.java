/*
 * ButterKnife binding for TickerView. The constructor fills mValue and mText from the source view
 * by id, and unbind clears them and the target reference.
 */
package com.solritra.broker.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class TickerView_ViewBinding implements Unbinder {
  private TickerView target;

  public TickerView_ViewBinding(TickerView target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type makes findRequiredViewAsType
    // throw.
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.ticker_title, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    TickerView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValue = null;
    target.mText = null;
  }
}
