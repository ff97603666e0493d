/*
 * Wires send_verification_button in DocumentsTabFragment's layout to sendDocuments through a
 * debouncing click listener, failing at bind time if the id is absent. unbind clears the listener.
 */
package com.solritra.broker.modules.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class DocumentsTabFragment_ViewBinding implements Unbinder {
  private DocumentsTabFragment target;

  private View sendVerificationView;

  public DocumentsTabFragment_ViewBinding(final DocumentsTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_verification_button, "method 'sendDocuments'");
    sendVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendDocuments();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentsTabFragment target = this.target;
    // A second unbind finds target null and throws, so the caller must keep its Unbinder and call
    // it once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sendVerificationView.setOnClickListener(null);
    sendVerificationView = null;
  }
}
