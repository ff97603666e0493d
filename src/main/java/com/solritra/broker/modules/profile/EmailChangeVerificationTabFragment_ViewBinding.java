/*
 * Binds EmailChangeVerificationTabFragment's layout. The constructor fills the email input, its
 * container and the save button by id, throwing with the field name if one is missing or has the
 * wrong type. Through debouncing listeners it routes save clicks to changeEmail and cancel clicks
 * to cancel. unbind clears the three fields and both listeners and refuses a second call.
 */
package com.solritra.broker.modules.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

public class EmailChangeVerificationTabFragment_ViewBinding implements Unbinder {
  private EmailChangeVerificationTabFragment target;

  private View saveEmailView;

  private View cancelEmailView;

  public EmailChangeVerificationTabFragment_ViewBinding(
      final EmailChangeVerificationTabFragment target, View source) {
    this.target = target;

    View view;
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", EditText.class);
    target.mEmailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'mEmailContainer'", TextInputLayout.class);
    // The save button is both mSendButton and a click source, so one lookup serves both, and the
    // cast below checks its type.
    view = Utils.findRequiredView(source, R.id.save_email_button, "field 'mSendButton' and method 'changeEmail'");
    target.mSendButton = Utils.castView(view, R.id.save_email_button, "field 'mSendButton'", ProgressButton.class);
    saveEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEmail();
      }
    });
    // Cancel has no field on the fragment, so only its listener and the kept view reference are
    // set.
    view = Utils.findRequiredView(source, R.id.cancel_email_button, "method 'cancel'");
    cancelEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    EmailChangeVerificationTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mEmailContainer = null;
    target.mSendButton = null;

    saveEmailView.setOnClickListener(null);
    saveEmailView = null;
    cancelEmailView.setOnClickListener(null);
    cancelEmailView = null;
  }
}
