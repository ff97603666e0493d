package com.solritra.broker.modules.common;

import android.view.View;
import android.widget.TextView;

import com.solritra.tournaments.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SlideFragment_ViewBinding implements Unbinder {
  private SlideFragment target;

  public SlideFragment_ViewBinding(SlideFragment target, View source) {
    this.target = target;

    // R here is com.solritra.tournaments.R, so the message id is fully qualified to reach com.ixlera.sdk.R;
    // both ids must exist in the inflated layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, com.ixlera.sdk.R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SlideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;
  }
}
