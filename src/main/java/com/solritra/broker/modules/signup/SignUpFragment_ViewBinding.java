/*
 * Connects SignUpFragment's fields to views under a given layout root and routes four user actions
 * to fragment methods. The constructor finds each view by id, checks its type and stores it in the
 * fragment. It also keeps the four views that carry listeners so that unbind can detach them.
 * unbind undoes all of this exactly once: it nulls the fragment's view fields and removes the
 * listeners, so the views no longer reach the fragment.
 */
package com.solritra.broker.modules.signup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.LabelledSpinner;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;

public class SignUpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the already-unbound marker.
     */
    private SignUpFragment fragment;

    private View rootLayoutView;
    private View agreedView;
    private View signInView;
    private View signUpView;

    public SignUpFragment_ViewBinding(final SignUpFragment fragment, View source) {
        this.fragment = fragment;
        View view;
        // findRequiredView throws with this description when the id is missing from source, so a
        // layout lacking any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout' and method 'onRootLayoutClick'");
        fragment.rootLayout = Utils.castView(view, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
        rootLayoutView = view;
        // A debounced listener, so quick repeated taps on the background reach onRootLayoutClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onRootLayoutClick();
            }
        });
        fragment.currenciesGroup = Utils.findRequiredViewAsType(source, R.id.currencies, "field 'currenciesGroup'", LabelledSpinner.class);
        fragment.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", TextInputLayout.class);
        fragment.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        fragment.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", TextInputLayout.class);
        fragment.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        fragment.privacyWarning = Utils.findRequiredViewAsType(source, R.id.privacy_warning, "field 'privacyWarning'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agreed, "field 'agreed' and method 'onAgreeClick'");
        fragment.agreed = Utils.castView(view, R.id.agreed, "field 'agreed'", CheckBox.class);
        agreedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                fragment.onAgreeClick();
            }
        });
        fragment.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", TextView.class);
        // The layout id H2TV is bound to the field h2RTV, so renaming either one means updating
        // this line.
        fragment.h2RTV = Utils.findRequiredViewAsType(source, R.id.H2TV, "field 'h2RTV'", TextView.class);
        fragment.facebookLogin = Utils.findRequiredViewAsType(source, R.id.button_facebook_login, "field 'facebookLogin'", LoginButton.class);
        view = Utils.findRequiredView(source, R.id.sign_in, "field 'signInButton' and method 'onSignInClick'");
        fragment.signInButton = Utils.castView(view, R.id.sign_in, "field 'signInButton'", Button.class);
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onSignInClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUpButton' and method 'onSignUpClick'");
        fragment.signUpButton = Utils.castView(view, R.id.sign_up, "field 'signUpButton'", ProgressButton.class);
        signUpView = view;
        // Sign-up taps are debounced as well, which limits duplicate submissions from a fast
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onSignUpClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignUpFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the work, so even if a later step throws, the binding already
        // counts as released.
        this.fragment = null;

        // Nulling these fields drops the fragment's references to views from a layout that may be
        // destroyed.
        fragment.rootLayout = null;
        fragment.currenciesGroup = null;
        fragment.emailContainer = null;
        fragment.email = null;
        fragment.passwordContainer = null;
        fragment.password = null;
        fragment.privacyWarning = null;
        fragment.agreed = null;
        fragment.privacy = null;
        fragment.h2RTV = null;
        fragment.facebookLogin = null;
        fragment.signInButton = null;
        fragment.signUpButton = null;

        // Each anonymous listener captured the fragment, so removing the listeners stops the views
        // from keeping it reachable.
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
        ((CompoundButton) agreedView).setOnCheckedChangeListener(null);
        agreedView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
    }
}
