/*
 * Binds SignInFragment to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it in the fragment. It attaches debounced click
 * listeners to three of them that call the fragment's click methods, and reads the required-field
 * string from resources. unbind reverses this by clearing the fields and listeners, and it may run
 * only once per binding.
 */
package com.solritra.broker.modules.signin;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps the target and the three clicked views so that unbind can detach their listeners later.
 */
public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View signInView;

  private View passwordRecoveryView;

  private View rootLayoutView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is missing from the layout, so a layout without one
    // of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout' and method 'onRootLayoutClick'");
    target.rootLayout = Utils.castView(view, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    rootLayoutView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a double tap calls onRootLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_recovery, "field 'mPasswordRecovery' and method 'onPasswordRecoveryClick'");
    target.mPasswordRecovery = Utils.castView(view, R.id.password_recovery, "field 'mPasswordRecovery'", Button.class);
    passwordRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordRecoveryClick();
      }
    });
    // These views are stored as fields only and get no listener, so unbind just nulls them.
    target.mPasswordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'mPasswordContainer'", TextInputLayout.class);
    target.mEmailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'mEmailContainer'", TextInputLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'mSignInButton' and method 'onSignInClick'");
    target.mSignInButton = Utils.castView(view, R.id.sign_in, "field 'mSignInButton'", ProgressButton.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    target.mFacebookLogin = Utils.findRequiredViewAsType(source, R.id.button_facebook_login, "field 'mFacebookLogin'", LoginButton.class);
    target.mPasswordRecoveryMessage = Utils.findRequiredViewAsType(source, R.id.password_recovery_message, "field 'mPasswordRecoveryMessage'", TextView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'logoImage'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once at bind time from the source view's context, so the fragment holds a plain
    // string.
    target.mRequiredFieldString = res.getString(R.string.required_field);
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws here instead
    // of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure while clearing still leaves the binding marked as
    // unbound.
    this.target = null;

    target.rootLayout = null;
    target.mPasswordRecovery = null;
    target.mPasswordContainer = null;
    target.mEmailContainer = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mSignInButton = null;
    target.mFacebookLogin = null;
    target.mPasswordRecoveryMessage = null;
    target.logoImage = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that refer
    // back to the fragment.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    passwordRecoveryView.setOnClickListener(null);
    passwordRecoveryView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
