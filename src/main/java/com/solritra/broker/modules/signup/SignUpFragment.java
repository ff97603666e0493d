/*
 * Shows the sign-up form. onCreateView binds the views, wires the Facebook login button, builds
 * the agreement text with in-app links and maps field names to their inputs. When the host
 * activity's intent has a "signup_social" extra, the form switches to social mode: the e-mail is
 * prefilled, the password is hidden and left out of the field map, and the token and names are
 * kept. Submitting runs through submitIfAgreed to the base form, and once it is valid onFormValid
 * passes a SignUpVO and the chosen currency index to the presenter. Facebook results come back
 * through onActivityResult, where result code 1 restarts the form in social mode.
 */
package com.solritra.broker.modules.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solritra.broker.base.FormFragment;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.types.SocialAuth;
import com.solritra.broker.modules.notifications.NotificationsActivity;
import com.solritra.broker.modules.platformblocking.PlatformBlockingComponent;
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenVO;
import com.solritra.broker.modules.signin.SignInActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.DoneActionListener;
import com.solritra.broker.views.LabelledSpinner;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Ties this fragment to SignUpFragmentPresenter, which is the type getPresenter() returns.
 */
@nucleus.factory.RequiresPresenter(SignUpFragmentPresenter.class)
public class SignUpFragment extends FormFragment<SignUpFragmentPresenter> {

    @BindView(R.id.rootLayout)
    ViewGroup rootLayout;

    @BindView(R.id.H2TV)
    TextView h2RTV;

    @BindView(R.id.email_container)
    TextInputLayout emailContainer;

    @BindView(R.id.password_container)
    TextInputLayout passwordContainer;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.sign_up)
    ProgressButton signUpButton;

    @BindView(R.id.sign_in)
    Button signInButton;

    @BindView(R.id.currencies)
    LabelledSpinner currenciesGroup;

    @BindView(R.id.button_facebook_login)
    LoginButton facebookLogin;

    @BindView(R.id.agreed)
    CheckBox agreed;

    @BindView(R.id.privacy)
    TextView privacy;

    @BindView(R.id.privacy_warning)
    TextView privacyWarning;

    /**
     * Created in onCreateView; onActivityResult forwards results here so they reach the login
     * button's callback.
     */
    private CallbackManager facebookCallbackManager;

    /**
     * Keys are the field names findFieldByName is asked for; social mode removes "password" so
     * that field is never looked up or validated.
     */
    private HashMap<String, Pair<? extends TextInputLayout, ? extends EditText>> fieldContainers;

    /**
     * A copy of the map's values taken at the end of onCreateView; its order follows HashMap
     * iteration, not insertion.
     */
    private List<Pair<? extends TextInputLayout, ? extends EditText>> fieldContainerList;

    private List<? extends View> formViews;

    /**
     * Starts at 0 and changes only when the spinner reports a chosen item.
     */
    private int selectedCurrencyIndex;

    /**
     * Set, together with lastName and firstName, only in social mode; in e-mail mode all three
     * stay null and go to SignUpVO as null.
     */
    private String oauthToken;

    private String lastName;

    private String firstName;

    @OnClick(R.id.rootLayout)
    void onRootLayoutClick() {
        hideKeyboard();
    }

    @OnClick(R.id.sign_in)
    void onSignInClick() {
        //open Sign In screen
        final Intent intent = new Intent(getActivity(), SignInActivity.class);
        // Only non-empty text is passed on, so the sign-in screen gets an extra only for a field
        // the user typed in.
        if (email.getText() != null && !email.getText().toString().isEmpty()) {
            intent.putExtra("email", email.getText().toString());
        }
        if (password.getText() != null && !password.getText().toString().isEmpty()) {
            intent.putExtra("password", password.getText().toString());
        }
        // For a result: a Facebook sign-in that needs a sign-up comes back with code 1 (returnSocialAuth).
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.sign_up)
    void onSignUpClick() {
        getPresenter().signUp();
    }

    @OnCheckedChanged(R.id.agreed)
    void onAgreeClick(){
        // Hides the warning on any change of the checkbox, whether it was checked or unchecked.
        privacyWarning.setVisibility(View.GONE);
    }

    public void openNotifications() {
        startActivityClearTask(NotificationsActivity.class);
    }

    public void openSplash() {
        startActivityClearTask(SplashScreenActivity.class);
    }

    public void clearEmail() {
        email.setText("");
    }

    public void submitIfAgreed() {
        // With no checkbox bound the form is submitted without the agreement check.
        if (agreed != null) {
            if (agreed.isChecked()) {
                submitForm();
            } else {
                privacyWarning.setVisibility(View.VISIBLE);
            }
        } else {
            submitForm();
        }
    }

    public void showErrors(final List<Error> errors) {
        stopLoading();
        // A null list counts as empty and leads to the unknown-error message.
        final int errorsSize = errors != null ? errors.size() : 0;
        if (errorsSize > 0) {
            final List<String> errorMessages = new ArrayList<>();
            for (Error error : errors) {
                errorMessages.add(error.getMessage());
            }
            int messagesSize = errorMessages.size();
            if (messagesSize > 0) {
                // With messages "A" and "B" the snackbar shows "A\nB"; a single message is shown
                // alone.
                showSnackbar(messagesSize > 1 ? TextUtils.join("\n", errorMessages) : errorMessages.get(0));
            }
        } else {
            showErrorSnackbar(R.string.unknown_error);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currenciesGroup.setItemsArray(getPresenter().getCurrencyIsoList());
        // The listener is attached before setSelection, so any callback that setSelection triggers
        // already updates selectedCurrencyIndex.
        currenciesGroup.setOnItemChosenListener(new LabelledSpinner.OnItemChosenListener() {
            @Override
            public void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {
                selectedCurrencyIndex = position;
            }

            @Override
            public void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView) {
            }
        });
        currenciesGroup.setSelection(getPresenter().getDefaultCurrencyIndex());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sign_up, container, false);

        ButterKnife.bind(this, view);

        facebookCallbackManager = CallbackManager.Factory.create();

        facebookLogin.setReadPermissions("email", "public_profile");
        // Login then starts from this fragment, so its result comes to this fragment's
        // onActivityResult.
        facebookLogin.setFragment(this);
        facebookLogin.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult fbLoginResult) {
                getPresenter().signUpWithFacebook(fbLoginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                //Do nothing
            }

            @Override
            public void onError(FacebookException error) {
                // These two network messages are turned into UnknownHostException so showError
                // handles them like a lost connection; other errors are shown as they are.
                if (error.getMessage().equals("net::ERR_INTERNET_DISCONNECTED") ||
                        error.getMessage().equals("net::ERR_NAME_NOT_RESOLVED")){
                    showError(new UnknownHostException());
                } else {
                    showError(error);
                }
            }
        });

        showAgreementText();

        // The heading is built from two resource strings on separate lines.
        h2RTV.setText(getString(R.string.on_exchange_rates));
        h2RTV.append("\n");
        h2RTV.append(getString(R.string.and_assets_in_60_sec));

        // Filled before the social-mode check, because that branch removes the "password" entry.
        fieldContainers = new HashMap<>();
        fieldContainers.put("email", new Pair<>(emailContainer, email));
        fieldContainers.put("password", new Pair<>(passwordContainer, password));

        final Activity activity = getBaseActivity();
        if (activity != null && activity.getIntent() != null && activity.getIntent().hasExtra("signup_social")) {
            // The extra must hold a SocialAuth, or this cast throws.
            final SocialAuth social = (SocialAuth) activity.getIntent().getSerializableExtra("signup_social");
            email.setText(social.email);
            oauthToken = social.oauth_token;
            password.setVisibility(View.GONE);
            passwordContainer.setVisibility(View.GONE);
            fieldContainers.remove("password");
            lastName = social.last_name;
            firstName = social.first_name;
            // With the password hidden, the e-mail field gets the done action, so its done key
            // submits the form.
            email.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            email.setOnEditorActionListener(new DoneActionListener() {
                @Override
                public void onDone() {
                    submitIfAgreed();
                }
            });
        } else {
            password.setOnEditorActionListener(new DoneActionListener() {
                @Override
                public void onDone() {
                    submitIfAgreed();
                }
            });
        }
        // Copied after any removal, so in social mode the list holds only the e-mail pair.
        this.fieldContainerList = new ArrayList<>(fieldContainers.values());
        formViews = Arrays.asList(emailContainer, passwordContainer, currenciesGroup, passwordContainer);

        return view;
    }

    private void hideKeyboard() {
        ViewUtils.hideKeyboardForActivity(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PlatformBlockingComponent, which lets showPlatformBlocking cast
        // getActivity() to it.
        if (!(context instanceof PlatformBlockingComponent)) {
            throw new IllegalStateException("activity context must be implemented PlatformBlockingScreen");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected List<? extends View> getFormViews() {
        return formViews;
    }

    @Override
    protected ProgressButton getSubmitButton() {
        return signUpButton;
    }

    @Override
    protected List<Pair<? extends TextInputLayout, ? extends EditText>> getFormFields() {
        return fieldContainerList;
    }

    @Override
    protected Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(final String fieldName) {
        return fieldContainers.get(fieldName);
    }

    @Override
    protected void onRequestSucceeded() {
        getPresenter().updateLoginState();
    }

    @Override
    protected void onLoadingStarted() {
        // The sign-in button stays disabled while a request runs and is enabled again in
        // onLoadingStopped.
        signInButton.setEnabled(false);
    }

    @Override
    protected void onLoadingStopped() {
        signInButton.setEnabled(true);
    }

    @Override
    protected void onFormValid() {
        // In social mode the hidden password field is still read. In e-mail mode the names and
        // token are null.
        final SignUpVO signUp = new SignUpVO(
                ViewUtils.getTrimmedText(email),
                ViewUtils.getTrimmedText(password),
                firstName,
                lastName,
                oauthToken
        );
        getPresenter().selectCurrency(signUp, selectedCurrencyIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with code 1 and the social extra, as set by returnSocialAuth, is handled here
        // and never reaches the Facebook manager; every other result goes to it.
        if (resultCode == 1 && data != null && data.hasExtra("signup_social")) {
            returnSocialAuth((SocialAuth) data.getSerializableExtra("signup_social"));
            return;
        }
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void showAgreementText() {
        // The hrefs are the keys "agreement" and "privacy" rather than URLs; tapping the second
        // link calls showAgreementDialog("privacy").
        String terms = String.format(getString(R.string.agree_terms_and_conditions),
                String.format(" <a href='%s'>%s</a>", "agreement", getString(R.string.of_the_client_agreement)),
                String.format(" <a href='%s'>%s</a>", "privacy", getString(R.string.and_privacy_policy)));
        linkifyText(privacy, terms);
    }

    private void linkifyText(TextView textView, String text) {
        // fromHtml turns each anchor into a URLSpan, which the loop then replaces.
        CharSequence sequence = Html.fromHtml(text);

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            attachLinkClick(strBuilder, span);
        }
        textView.setText(strBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void attachLinkClick(SpannableStringBuilder strBuilder, final URLSpan urlSpan) {
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        // The new span reuses the old range and flags; removing the URLSpan afterwards stops the
        // default link handling.
        int flags = strBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                showAgreementDialog(urlSpan.getURL());
                view.setSelected(true);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(urlSpan);
    }

    private void showAgreementDialog(String url) {
        final FragmentActivity activity = getBaseActivity();
        if (activity != null) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            final Fragment fragment = fragmentManager.findFragmentByTag(AgreementDialogFragment.class.getSimpleName());
            // Looking up the tag first stops a second dialog from opening while one is already
            // added, for example after a double tap.
            if (fragment == null) {
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(AgreementDialogFragment.newInstance(url), AgreementDialogFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }

    public void showPlatformBlocking(PlatformBlockingScreenVO blockingScreenVO) {
        PlatformBlockingComponent blockingComponent = (PlatformBlockingComponent) getActivity();
        // Null when the fragment is detached; then nothing is shown.
        if (blockingComponent != null) {
            blockingComponent.showBlockingScreen(blockingScreenVO);
        }
    }

    private void startActivityClearTask(final Class<?> activity) {
        final Intent intent = new Intent(getContext(), activity);
        // CLEAR_TOP with NEW_TASK opens the target screen, and finishAffinity then closes the
        // sign-up activity together with the activities below it that share its affinity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        final SignUpActivity signUpActivity = (SignUpActivity) getActivity();
        if (signUpActivity != null) {
            signUpActivity.finishAffinity();
        }
    }

    public void returnSocialAuth(final SocialAuth socialAuth) {
        final Activity activity = getBaseActivity();
        final Intent intent = new Intent(activity, SignUpActivity.class);
        intent.putExtra("signup_social", socialAuth);
        // Result code 1 is the value that onActivityResult checks for.
        activity.setResult(1, intent);
        // The sign-up form opens again in social mode (e-mail only) with that extra.
        activity.startActivity(intent);
        activity.finish();
    }
}
