/*
 * Fragment for a password reset form with a single email field. onCreateView binds the views and
 * registers that field under "email" for the FormFragment base class. It also pre-fills the
 * address from the stored profile. Both the send button and the keyboard done action call
 * submitForm. onFormValid passes the trimmed email to the presenter, and onRequestSucceeded
 * reports the typed email to the host activity, which must implement EmailListener. Injection
 * happens in onCreate because onCreateView already reads profileRepository.
 */
package com.solritra.broker.modules.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.MainApplication;
import com.solritra.broker.base.FormFragment;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.DoneActionListener;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@nucleus.factory.RequiresPresenter(PasswordRecoveryFragmentPresenter.class)
public class PasswordRecoveryFragment extends FormFragment<PasswordRecoveryFragmentPresenter>
{
  @BindView(R.id.email_container)
  TextInputLayout emailContainer;
  @BindView(R.id.email)
  EditText emailTextView;
  @BindView(R.id.send)
  ProgressButton sendButton;
  @Inject
  ProfileManager profileRepository;
  /**
   * These three collections are built in onCreateView and are null before it runs.
   */
  private List<? extends View> inputViews;
  private List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> inputPairList;
  /**
   * The key "email" matches the field name the presenter puts on its local format error.
   */
  private Map<String, androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> inputPairMap;

  /**
   * Static entry point used by the anonymous editor listener to reach submitForm on the enclosing
   * fragment.
   */
  static void submitFromEditor(PasswordRecoveryFragment fragment) { fragment.submitForm(); }

  @Override
  protected List<? extends View> getFormViews()
  {
    return this.inputViews;
  }

  @Override
  protected ProgressButton getSubmitButton()
  {
    return this.sendButton;
  }

  @Override
  protected List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> getFormFields()
  {
    return this.inputPairList;
  }

  @Override
  protected void onRequestSucceeded()
  {
    // The host is cast to EmailListener, so any activity without that interface throws
    // ClassCastException here. The field's raw text is sent, not the trimmed value given to the
    // presenter.
    Activity activity = getBaseActivity();
    if (activity != null)
      ((PasswordRecoveryFragment.EmailListener)activity).onEmailEntered(this.emailTextView.getText().toString());
  }

  @Override
  protected void onFormValid()
  {
    // Reached only after the base class's form checks pass. The presenter still runs its own email
    // format check on this text.
    getPresenter().submitEmail(ViewUtils.getTrimmedText(this.emailTextView));
  }

  @Override
  protected androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String name)
  {
    return this.inputPairMap.get(name);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Fills profileRepository before onCreateView, which reads it to pre-fill the email.
    MainApplication.getAppInstance().getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_password_recovery, container, false);
    ButterKnife.bind(this, view);
    this.inputPairMap = new HashMap<>();
    this.inputPairMap.put("email", new androidx.core.util.Pair<>(this.emailContainer, this.emailTextView));
    // With a single entry the map's iteration order does not matter for this list.
    this.inputPairList = new ArrayList<>(this.inputPairMap.values());
    // Only the container is listed as a form view; the EditText inside it is not listed
    // separately.
    this.inputViews = Collections.singletonList(this.emailContainer);
    Profile profile = this.profileRepository.getProfile();
    // With no stored profile the email field simply starts empty.
    if (profile != null)
      this.emailTextView.setText(profile.getEmail());
    this.emailTextView.setOnEditorActionListener(new DoneActionListener()
    {
      @Override
      public void onDone()
      {
        // Pressing the keyboard's done action submits exactly as the send button does.
        PasswordRecoveryFragment.submitFromEditor(PasswordRecoveryFragment.this);
      }
    });
    return view;
  }

  @OnClick({R.id.rootLayout})
  void onRootLayoutClick()
  {
    // Assumes the host is PasswordRecoveryActivity; any other host throws ClassCastException on a
    // tap.
    PasswordRecoveryActivity passwordRecoveryActivity = (PasswordRecoveryActivity)getActivity();
    if (passwordRecoveryActivity != null)
      passwordRecoveryActivity.hideKeyboard();
  }

  @OnClick({R.id.send})
  void onSendButtonClick() { submitForm(); }

  /**
   * Contract the host activity must implement to receive the email after a successful request.
   */
  static abstract interface EmailListener
  {
    public abstract void onEmailEntered(String email);
  }
}
