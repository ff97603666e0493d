/*
 * ButterKnife binding that fills the fragment's WebView and ProgressBar fields from the inflated
 * root and clears them again on unbind.
 */
package com.solritra.broker.modules.cashier;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class CashierFragment_ViewBinding implements Unbinder {
  private CashierFragment target;

  public CashierFragment_ViewBinding(CashierFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CashierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws.
    this.target = null;

    target.webView = null;
    target.progressView = null;
  }
}
