/*
 * Connects ChangeEmailFragment to its inflated layout. The constructor looks up the email
 * container, email input and send button by id, failing with an exception that names the field if
 * one is missing or has the wrong type. It wires the send click to onSendButtonClick and loads the
 * required-field string. unbind undoes the view part and may run only once.
 */
package com.solritra.broker.modules.profile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

public class ChangeEmailFragment_ViewBinding implements Unbinder {
  private ChangeEmailFragment target;

  private View sendView;

  public ChangeEmailFragment_ViewBinding(final ChangeEmailFragment target, View source) {
    this.target = target;

    View view;
    target.mEmailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'mEmailContainer'", TextInputLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'mSendButton' and method 'onSendButtonClick'");
    target.mSendButton = Utils.castView(view, R.id.send, "field 'mSendButton'", ProgressButton.class);
    sendView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    Context context = source.getContext();
    target.mRequiredFieldString = context.getResources().getString(R.string.required_field);
  }

  @Override
  public void unbind() {
    ChangeEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailContainer = null;
    target.mEmail = null;
    target.mSendButton = null;

    // Clearing the listener stops the button from holding the fragment. mRequiredFieldString is
    // left set because it is a string, not a view.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
