/*
 * Sign-in form supporting both email with password and a Facebook login. onCreateView initialises
 * the Facebook SDK and clears any cached Facebook session. It then binds the views, registers a
 * login callback that passes the access token to the presenter, and builds the email and password
 * field pairs for FormFragment. A valid form goes to the presenter's email sign-in, and a
 * successful request goes to presenter.routeUser. Password recovery runs as a sub-activity with
 * request code 300, and its returned email pre-fills this form. onActivityResult sends other
 * results to the Facebook callback manager.
 */
package com.solritra.broker.modules.signin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.FormFragment;
import com.solritra.broker.data.types.SocialAuth;
import com.solritra.broker.modules.notifications.NotificationsActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.DoneActionListener;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@nucleus.factory.RequiresPresenter(SignInFragmentPresenter.class)
public class SignInFragment extends FormFragment<SignInFragmentPresenter>
{
  @BindView(R.id.button_facebook_login)
  LoginButton mFacebookLogin;
  @BindView(R.id.email)
  EditText mEmail;
  @BindView(R.id.password)
  EditText mPassword;
  @BindView(R.id.email_container)
  TextInputLayout mEmailContainer;
  @BindView(R.id.password_container)
  TextInputLayout mPasswordContainer;
  @BindView(R.id.password_recovery_message)
  TextView mPasswordRecoveryMessage;
  @BindView(R.id.sign_in)
  ProgressButton mSignInButton;
  @BindView(R.id.password_recovery)
  Button mPasswordRecovery;
  /**
   * Bound by ButterKnife along with the views.
   */
  @BindString(R.string.required_field)
  String mRequiredFieldString;
  @BindView(R.id.logoImage)
  ImageView logoImage;
  @BindView(R.id.rootLayout)
  ViewGroup rootLayout;
  /**
   * Created in onCreateView before registerCallback; onActivityResult forwards results to it.
   */
  private CallbackManager callbackManager;
  private List<? extends View> inputViews;
  private List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> inputPairList;
  /**
   * Keys "email" and "password" are the names findFieldByName answers for.
   */
  private Map<String, androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> inputPairMap;

  @Override
  protected List<? extends View> getFormViews()
  {
    return this.inputViews;
  }

  @Override
  protected ProgressButton getSubmitButton()
  {
    return this.mSignInButton;
  }

  @Override
  protected List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> getFormFields()
  {
    return this.inputPairList;
  }

  @Override
  protected void onRequestSucceeded()
  {
    getPresenter().routeUser();
  }

  @Override
  protected void onFormValid()
  {
    getPresenter().signInWithEmail(ViewUtils.getTrimmedText(this.mEmail), ViewUtils.getTrimmedText(this.mPassword));
  }

  public void openNotifications()
  {
    startActivityAndClear(NotificationsActivity.class);
  }

  public void openSplash()
  {
    startActivityAndClear(SplashScreenActivity.class);
  }

  /**
   * Stops the loading state first. Messages are then joined with newlines: for errors "A" and "B"
   * the snackbar shows "A\nB", and a single error shows its message alone. A null or empty list
   * falls through to the generic unknown-error snackbar.
   */
  public final void showErrors(List<com.solritra.broker.data.types.Error> errors)
  {
    stopLoading();
    if ((errors != null) && (errors.size() > 0))
    {
      List errorMessages = new ArrayList();
      for (com.solritra.broker.data.types.Error error : errors)
      {
        errorMessages.add(error.getMessage());
      }
      if (errorMessages.size() > 0)
      {
        showSnackbar(errorMessages.size() > 1 ? TextUtils.join("\n", errorMessages) : (String)errorMessages.get(0));
        return;
      }
    }
    showErrorSnackbar(R.string.unknown_error);
  }

  @Override
  protected androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String name)
  {
   return this.inputPairMap.get(name);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView has bound the fields. Assumes the host is SignInActivity.
    SignInActivity signInActivity = (SignInActivity)getActivity();
    if (signInActivity != null)
    {
      String email = signInActivity.getEmail();
      String password = signInActivity.getPassword();
      if (email != null)
        this.mEmail.setText(email);
      if (password != null)
        this.mPassword.setText(password);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, final Intent data)
  {
    // PasswordRecoveryActivity sets Activity.RESULT_OK, and 300 is the request code
    // from onPasswordRecoveryClick. These results return early and never reach the Facebook
    // callback manager.
    if ((resultCode == Activity.RESULT_OK) && (requestCode == 300))
    {
      // Even without data, the recovery message is shown and the result is consumed here.
      if (data != null)
      {
        String email = data.getStringExtra("email");
        if (email != null)
        {
          this.mEmail.setText(email);
          // Focus moves to password because the email is now filled in.
          this.mPassword.requestFocus();
        }
      }
      this.mPasswordRecoveryMessage.setVisibility(View.VISIBLE);
      return;
    }
    this.callbackManager.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Must come before inflation, since the layout contains the Facebook LoginButton.
    FacebookSdk.sdkInitialize(getContext());
    View view = inflater.inflate(R.layout.fragment_sign_in, container, false);

    this.callbackManager = CallbackManager.Factory.create();

    // Logs out of any cached Facebook session, so every Facebook sign-in starts with a fresh
    // login.
    LoginManager.getInstance().logOut();
    ButterKnife.bind(this, view);
    this.mFacebookLogin.setReadPermissions("email", "public_profile");
    // Makes the login flow deliver its result to this fragment's onActivityResult, where
    // callbackManager receives it.
    this.mFacebookLogin.setFragment(this);
    this.mFacebookLogin.registerCallback(this.callbackManager, new FacebookCallback<LoginResult>()
    {
      @Override
      public void onSuccess(LoginResult loginResult)
      {
        AccessToken accessToken = loginResult.getAccessToken();
        // Only the access token is passed on; the presenter performs the actual sign-in.
        SignInFragment.this.getPresenter().signInWithFacebook(accessToken);
      }

      // A cancelled Facebook login is ignored and the form stays as it was.
      @Override
      public void onCancel()
      {
      }

      @Override
      public void onError(FacebookException error)
      {
        String errorMessage = error.getMessage();

        // Connectivity failures are reported as a missing host
        if ((errorMessage.equals("net::ERR_INTERNET_DISCONNECTED")) || (errorMessage.equals("net::ERR_NAME_NOT_RESOLVED")))
          SignInFragment.this.showError(new UnknownHostException());
        else
          SignInFragment.this.showError(error);
      }
    });
    // Both text containers are registered as form views.
    this.inputViews = Arrays.asList(new TextInputLayout[] { this.mPasswordContainer, this.mEmailContainer });
    this.inputPairMap = new HashMap<>();
    this.inputPairMap.put("email", new androidx.core.util.Pair<>(this.mEmailContainer, this.mEmail));
    this.inputPairMap.put("password", new androidx.core.util.Pair<>(this.mPasswordContainer, this.mPassword));
    // The list keeps email before password, unlike inputViews.
    this.inputPairList = Arrays.asList(new androidx.core.util.Pair[] { this.inputPairMap.get("email"), this.inputPairMap.get("password") });
    this.mPassword.setOnEditorActionListener(new DoneActionListener()
    {
      @Override
      public void onDone()
      {
        // The keyboard done action on the password field submits like the sign-in button.
        SignInFragment.this.submitForm();
      }
    });
    return view;
  }

  @OnClick({R.id.password_recovery})
  void onPasswordRecoveryClick()
  {
    Intent intent = new Intent(getContext(), PasswordRecoveryActivity.class);
    // Request code 300 is the value onActivityResult checks to spot the recovery result.
    startActivityForResult(intent, 300);
  }

  @OnClick({R.id.rootLayout})
  void onRootLayoutClick()
  {
    // Assumes the host is SignInActivity; a null activity is skipped.
    SignInActivity signInActivity = (SignInActivity)getActivity();
    if (signInActivity != null)
      signInActivity.hideKeyboard();
  }

  @OnClick({R.id.sign_in})
  void onSignInClick()
  {
    submitForm();
  }

  public void setLogo(Drawable d)
  {
    this.logoImage.setImageDrawable(d);
  }

  private void startActivityAndClear(Class<?> clazz)
  {
    Intent intent = new Intent(getContext(), clazz);
    // NEW_TASK with CLEAR_TOP starts the target screen. finishAffinity then closes this activity
    // and the ones below it in the same task with the same affinity, so back does not return to
    // sign-in.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    SignInActivity signInActivity = (SignInActivity)getActivity();
    if (signInActivity != null)
      signInActivity.finishAffinity();
  }

  public final void returnSocialAuth(SocialAuth socialAuth)
  {
    Activity activity = getBaseActivity();
    Intent intent = new Intent();
    intent.putExtra("signup_social", socialAuth);
    // Result code 1 equals Activity.RESULT_FIRST_USER, distinct from RESULT_OK. The caller
    // receives the SocialAuth under "signup_social".
    activity.setResult(1, intent);
    activity.finish();
  }
}
