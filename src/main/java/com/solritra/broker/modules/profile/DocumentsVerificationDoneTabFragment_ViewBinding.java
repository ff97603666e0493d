/*
 * Binds the verify_email view of DocumentsVerificationDoneTabFragment to verifyEmail through a
 * debouncing click listener, throwing at bind time if the id is missing from the layout.
 */
package com.solritra.broker.modules.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class DocumentsVerificationDoneTabFragment_ViewBinding implements Unbinder {
  private DocumentsVerificationDoneTabFragment target;

  private View verifyEmailView;

  public DocumentsVerificationDoneTabFragment_ViewBinding(
      final DocumentsVerificationDoneTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.verify_email, "method 'verifyEmail'");
    verifyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyEmail();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentsVerificationDoneTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener drops the view's reference to the fragment. target was nulled first,
    // so a repeated unbind fails at the check above instead of here.
    verifyEmailView.setOnClickListener(null);
    verifyEmailView = null;
  }
}
