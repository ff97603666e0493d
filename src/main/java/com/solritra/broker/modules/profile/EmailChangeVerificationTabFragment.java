/*
 * Form tab for editing the email in place. onCreateView prefills the field with the presenter's
 * current address and finds the parent EmailRootTabFragment if no listener was given. It also
 * registers the single field under "email" for the FormFragment base. Save sends the trimmed text
 * straight to the presenter, and the field hides the soft keyboard when it loses focus.
 */
package com.solritra.broker.modules.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.FormFragment;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inline email edit tab inside EmailRootTabFragment. Both cancel and onRequestSucceeded return to the
 * email tab through the listener.
 */
@nucleus.factory.RequiresPresenter(EmailChangeVerificationTabFragmentPresenter.class)
public class EmailChangeVerificationTabFragment extends FormFragment<EmailChangeVerificationTabFragmentPresenter> {

  @BindView(R.id.email_edit_text)
  EditText mEmailEditText;
  @BindView(R.id.email_container)
  TextInputLayout mEmailContainer;
  @BindView(R.id.save_email_button)
  ProgressButton mSendButton;

  private List<? extends View> inputViews;
  private List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> inputPairs;
  private Map<String, androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> fieldMap;

  /**
   * Null until set by newInstance or by the parent lookup in onCreateView. A fragment restored by
   * the framework goes through its no-argument constructor, so it relies on that lookup.
   */
  private EmailRootTabFragment listener;

  /**
   * Sets the listener that cancel and onRequestSucceeded call. It must be non-null before either of
   * them runs.
   */
  public static EmailChangeVerificationTabFragment newInstance(EmailRootTabFragment listener) {
    EmailChangeVerificationTabFragment instance = new EmailChangeVerificationTabFragment();
    instance.listener = listener;
    return instance;
  }

  @Override
  protected List<? extends View> getFormViews() {
    return inputViews;
  }

  @Override
  protected ProgressButton getSubmitButton() {
    return mSendButton;
  }

  @Override
  protected List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> getFormFields() {
    return inputPairs;
  }

  @Override
  protected void onRequestSucceeded() {
    listener.showEmailTab();
  }

  @OnClick({R.id.cancel_email_button})
  void cancel() {
    listener.showEmailTab();
  }

  @OnClick({R.id.save_email_button})
  void changeEmail() {
    // The presenter drops this call while a previous change request is pending, so tapping save
    // during a request sends nothing new.
    getPresenter().changeEmail(ViewUtils.getTrimmedText(mEmailEditText));
  }

  @Override
  protected void onFormValid() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_verification_change_email_tab, container, false);
    ButterKnife.bind(this, view);

    // Runs only when newInstance supplied no listener. If the parent is some other kind of
    // fragment, listener stays null.
    if (listener == null && getParentFragment() instanceof EmailRootTabFragment) {
      listener = (EmailRootTabFragment) getParentFragment();
    }

    mSendButton.setTextSize(12);

    // getCurrentEmail returns null when no profile is loaded, which leaves the field empty.
    mEmailEditText.setText(getPresenter().getCurrentEmail());

    mEmailEditText.setOnFocusChangeListener(new FocusHideKeyboardListener());

    fieldMap = new HashMap<>();

    fieldMap.put("email", new androidx.core.util.Pair<>(mEmailContainer, mEmailEditText));

    // Built from the map entry so the list and findFieldByName share the same pair. A second field
    // would have to be added to both.
    inputPairs = new ArrayList<>();
    inputPairs.add(fieldMap.get("email"));

    inputViews = Collections.singletonList(mEmailContainer);

    return view;
  }

  /**
   * Hides the soft keyboard from the email field's window when that field loses focus. Gaining
   * focus does nothing.
   */
  private class FocusHideKeyboardListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
      // The id check means the listener does nothing if it is attached to any other view.
      if (view.getId() == R.id.email_edit_text) {
        if (!hasFocus) {
          InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
          if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
        }
      }
    }
  }

  @Override
  protected androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String name) {
    return fieldMap.get(name);
  }
}
