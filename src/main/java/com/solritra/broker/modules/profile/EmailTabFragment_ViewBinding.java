/*
 * Binds EmailTabFragment to its layout. The constructor finds email_label,
 * send_verification_button and change_email_label by id, assigns them to the fragment's fields,
 * and attaches debounced click listeners that call sendVerification and changeEmail. The two
 * clickable views are also kept in this object, so that unbind can remove their listeners after
 * clearing the fragment's references. findRequiredView and findRequiredViewAsType fail when an id
 * is missing from the layout or the view has the wrong type.
 */
package com.solritra.broker.modules.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;

public class EmailTabFragment_ViewBinding implements Unbinder {
  private EmailTabFragment target;

  private View sendVerificationButtonView;

  private View changeEmailLabelView;

  public EmailTabFragment_ViewBinding(final EmailTabFragment target, View source) {
    this.target = target;

    View view;
    target.emailLabel = Utils.findRequiredViewAsType(source, R.id.email_label, "field 'emailLabel'", TextView.class);
    // One view serves both the mSendButton field and the click handler, so it is looked up once
    // and then cast to ProgressButton.
    view = Utils.findRequiredView(source, R.id.send_verification_button, "field 'mSendButton' and method 'sendVerification'");
    target.mSendButton = Utils.castView(view, R.id.send_verification_button, "field 'mSendButton'", ProgressButton.class);
    sendVerificationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendVerification();
      }
    });
    // The change label is handled the same way: it is a TextView field and it also triggers
    // changeEmail.
    view = Utils.findRequiredView(source, R.id.change_email_label, "field 'changeEmail' and method 'changeEmail'");
    target.changeEmail = Utils.castView(view, R.id.change_email_label, "field 'changeEmail'", TextView.class);
    changeEmailLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeEmail();
      }
    });
  }

  @Override
  public void unbind() {
    EmailTabFragment target = this.target;
    // This guards against a second unbind: target is set to null first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailLabel = null;
    target.mSendButton = null;
    target.changeEmail = null;

    sendVerificationButtonView.setOnClickListener(null);
    sendVerificationButtonView = null;
    changeEmailLabelView.setOnClickListener(null);
    changeEmailLabelView = null;
  }
}
