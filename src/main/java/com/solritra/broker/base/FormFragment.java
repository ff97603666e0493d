/*
 * Runs a form's submit cycle: submitForm checks that every field has text, lets the subclass send
 * the request, then disables the form views and shows progress on the submit button until the
 * request ends. Success, server validation errors and failures each end in stopLoading, which
 * re-enables the form. Field errors are shown inline through a text watcher per field, tracked in
 * fieldWatchers so that an old watcher is removed before a new error is attached.
 */
package com.solritra.broker.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.util.Pair;

import butterknife.Action;
import butterknife.ViewCollections;

import com.solritra.broker.data.types.Error;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Master class for every fragment with form */
public abstract class FormFragment<P extends nucleus.presenter.Presenter> extends BaseFragment<P> {

  /**
   * Shared actions applied to every form view by startLoading and stopLoading.
   */
  private final ViewEnabler enableAction = new ViewEnabler(true);
  private final ViewEnabler disableAction = new ViewEnabler(false);

  /**
   * Created in onCreate, so validation and error display need onCreate to have run; the watchers
   * are held only weakly.
   */
  private HashMap<EditText, WeakReference<TextWatcher>> fieldWatchers;
  private boolean formEnabled;
  private String requiredFieldMessage;

  private class ViewEnabler implements Action<View> {

    private final boolean enabled;

    ViewEnabler(boolean enabled) {
      this.enabled = enabled;
    }

    @Override
    public void apply(View view, int index) {
      view.setEnabled(enabled);
    }
  }

  protected abstract List<? extends View> getFormViews();

  protected abstract ProgressButton getSubmitButton();

  protected abstract List<Pair<? extends TextInputLayout, ? extends EditText>> getFormFields();

  protected abstract void onRequestSucceeded();

  protected abstract void onFormValid();

  /**
   * Returns the input layout and field for the given field name, or null
   * @param name field name
   * @return field pair
   */
  protected abstract Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String name);

  protected void onLoadingStarted() {
  }

  protected void onLoadingStopped() {
  }

  protected final boolean isFormEnabled() {
    return formEnabled;
  }

  /**
   * The form-enabled flag is cleared and the hook is called only after the views and the submit button
   * have been updated.
   */
  protected final void startLoading() {
    List<? extends View> views = getFormViews();
    if (views != null) {
      ViewCollections.run(views, disableAction);
    }
    ProgressButton button = getSubmitButton();
    if (button != null) {
      button.showProgress();
    }
    formEnabled = false;
    onLoadingStarted();
  }

  protected void submitForm() {
    if (!validateFields()) {
      return;
    }
    ViewUtils.hideKeyboardForActivity(getBaseActivity());
    // onFormValid runs while the form is still enabled; startLoading disables it right after.
    onFormValid();
    startLoading();
  }

  protected final void stopLoading() {
    List<? extends View> views = getFormViews();
    if (views != null) {
      ViewCollections.run(views, enableAction);
    }
    ProgressButton button = getSubmitButton();
    if (button != null) {
      button.hideProgress();
    }
    formEnabled = true;
    onLoadingStopped();
  }

  /**
   * Checks that all form fields are filled in
   * @return true when no field is empty
   */
  protected boolean validateFields() {
    List<Pair<? extends TextInputLayout, ? extends EditText>> fields = getFormFields();
    boolean hasErrors = false;
    if (fields != null) {
      for (Pair<? extends TextInputLayout, ? extends EditText> field : fields) {
        String value = ViewUtils.getTrimmedText(field.second);
        // Text is trimmed first, so a field holding only spaces counts as empty; every empty field
        // gets an error, not just the first one.
        if (value.isEmpty()) {
          clearFieldError(field.second);//Removing any old error to prevent duplicate error fields
          attachFieldError(field.second, field.first, requiredFieldMessage);
          hasErrors = true;
        }
      }
    }
    return !hasErrors;
  }

  private void attachFieldError(EditText field, TextInputLayout layout, String message) {
    TextWatcher watcher = ViewUtils.showInputError(field, layout, message);
    fieldWatchers.put(field, new WeakReference<>(watcher));
  }

  private void clearFieldError(EditText field) {
    WeakReference<TextWatcher> reference = fieldWatchers.get(field);
    // If the watcher has already been collected, neither the listener nor the map entry is removed
    // here; the put in attachFieldError then replaces the entry.
    if (reference != null) {
      TextWatcher watcher = reference.get();
      if (watcher != null) {
        field.removeTextChangedListener(watcher);
        fieldWatchers.remove(field);
      }
    }
  }

  public final void showValidationErrors(List<Error> errors) {
    // Runs before any error is shown, so the form is usable again even when the list is empty.
    stopLoading();
    if (errors != null && errors.size() > 0) {
      List<String> messages = new ArrayList<>();
      for (Error error : errors) {
        // Errors whose field name matches a form field appear inline; the rest are gathered for a
        // single snackbar.
        Pair<? extends TextInputLayout, ? extends EditText> fieldPair = findFieldByName(error.getField());
        if (fieldPair != null) {
          clearFieldError(fieldPair.second);//Removing any old error to prevent duplicate error fields
          attachFieldError(fieldPair.second, fieldPair.first, error.getMessage());
        } else {
          messages.add(error.getMessage());
        }
      }
      if (messages.size() > 0) {
        // Two unmatched messages A and B become A, a newline, then B in one snackbar; a single
        // message is shown as it is.
        String message = messages.size() > 1 ? TextUtils.join("\n", messages) : messages.get(0);
        showSnackbar(message);
      }
    } else {
      // A null or empty error list falls back to the generic unknown-error snackbar through
      // showError(null).
      showError(null);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    formEnabled = true;
    // The required-field message is read once here and reused for every empty field.
    requiredFieldMessage = getString(R.string.required_field);
    fieldWatchers = new HashMap<>();
  }

  public final void onRequestCompleted() {
    stopLoading();
    onRequestSucceeded();
  }

  public void showError(Throwable error) {
    stopLoading();
    // The class must equal UnknownHostException exactly, so a subclass of it is reported as an
    // unknown error.
    if (error != null && error.getClass().equals(UnknownHostException.class)) {
      showErrorSnackbar(R.string.connection_to_server_lost);
    } else {
      showErrorSnackbar(R.string.unknown_error);
    }
  }
}
