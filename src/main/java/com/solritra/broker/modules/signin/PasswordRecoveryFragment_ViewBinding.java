/*
 * Connects PasswordRecoveryFragment's view fields and click handlers to an inflated layout. The
 * constructor binds the email container, the email input and the send button. It also attaches
 * debounced click listeners to the send button and the root layout. Those two views are kept here
 * so unbind can remove their listeners. unbind clears the fragment's fields and then detaches the
 * listeners. It may succeed only once.
 */
package com.solritra.broker.modules.signin;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordRecoveryFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private PasswordRecoveryFragment target;

  private View sendView;

  /**
   * The root layout has only a click handler and no fragment field, so this is its only reference.
   */
  private View rootView;

  public PasswordRecoveryFragment_ViewBinding(final PasswordRecoveryFragment target,
      View source) {
    this.target = target;

    View view;
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", TextInputLayout.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailTextView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'sendButton' and method 'onSendButtonClick'");
    target.sendButton = Utils.castView(view, R.id.send, "field 'sendButton'", ProgressButton.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    // Tapping anywhere on the root layout reaches onRootLayoutClick, which hides the keyboard.
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onRootLayoutClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordRecoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailContainer = null;
    target.emailTextView = null;
    target.sendButton = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // fragment.
    sendView.setOnClickListener(null);
    sendView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
