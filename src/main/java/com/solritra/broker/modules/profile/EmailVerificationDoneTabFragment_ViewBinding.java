/*
 * Attaches a debounced click on the verify_documents view of EmailVerificationDoneTabFragment to
 * verifyDocuments, and removes it on unbind. The fragment has no bound fields, so only the view is
 * kept, for unbind to clear its listener.
 */
package com.solritra.broker.modules.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class EmailVerificationDoneTabFragment_ViewBinding implements Unbinder {
  private EmailVerificationDoneTabFragment target;

  private View verifyDocumentsView;

  public EmailVerificationDoneTabFragment_ViewBinding(
      final EmailVerificationDoneTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.verify_documents, "method 'verifyDocuments'");
    verifyDocumentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.verifyDocuments();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    verifyDocumentsView.setOnClickListener(null);
    verifyDocumentsView = null;
  }
}
