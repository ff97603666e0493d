/*
 * Base for form screens: submitForm checks that every required field from getFieldPairs is
 * non-empty, then calls onSubmit and enters a loading state that disables getFormViews and shows
 * progress on the submit button. The subclass ends loading through onRequestCompleted, showError
 * or showErrors. Server errors naming a known field are attached to that field, and the rest go to
 * one error snackbar. Per-field error watchers are tracked so that a new error replaces the
 * previous watcher on the same field.
 */
package com.solritra.broker.base;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.solritra.broker.data.types.Error;
import com.solritra.broker.utils.FormUtils;
import com.solritra.broker.views.ProgressButton;
import com.solritra.broker.views.SnackbarBuilder;
import com.solritra.tournaments.R;
import nucleus.presenter.Presenter;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseFormFragment<P extends Presenter> extends SnackbarFragment<P> {

    /**
     * Reusable ButterKnife actions, applied to every form view to toggle its enabled state.
     */
    private final EnabledSetter enableAction = new EnabledSetter(true);
    private final EnabledSetter disableAction = new EnabledSetter(false);

    private String requiredFieldMessage;

    private boolean enabled;

    /**
     * Maps each field to the watcher FormUtils returned for its current error, held weakly; it is
     * created in onCreate, so it must not be used before that.
     */
    private HashMap<EditText, WeakReference<TextWatcher>> textWatchers;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enabled = true;
        requiredFieldMessage = getString(R.string.required_field);
        textWatchers = new HashMap<>();
    }

    /**
     * The subclass may return null for the view list or the button, and each null is skipped.
     */
    protected final void startLoading() {
        List<? extends View> formViews = getFormViews();
        if (formViews != null) ButterKnife.apply(formViews, disableAction);

        final ProgressButton btnSubmit = getSubmitButton();
        if (btnSubmit != null) btnSubmit.showProgress();

        enabled = false;

        onLoadingStarted();
    }

    protected final void stopLoading() {
        List<? extends View> formViews = getFormViews();
        if (formViews != null) ButterKnife.apply(formViews, enableAction);

        final ProgressButton btnSubmit = getSubmitButton();
        if (btnSubmit != null) btnSubmit.hideProgress();

        enabled = true;

        onLoadingStopped();
    }

    protected final boolean isFormEnabled() {
        return enabled;
    }

    protected void onLoadingStarted() {}

    protected void onLoadingStopped() {}

    /**
     * onSubmit runs before startLoading, so the form views are still enabled while it executes.
     */
    protected void submitForm() {
        if (validateFields()) {
            FormUtils.hideKeyboard(getBaseActivity());
            onSubmit();
            startLoading();
        }
    }

    protected boolean validateFields() {
        boolean hasErrors = false;

        List<Pair<? extends TextInputLayout, ? extends EditText>> fieldPairs = getFieldPairs();
        if (fieldPairs != null) {
            for (Pair<? extends TextInputLayout, ? extends EditText> fieldPair : fieldPairs) {
                // Only emptiness is checked, and every empty field is flagged in one pass rather
                // than stopping at the first.
                if (FormUtils.getText(fieldPair.second).isEmpty()) {
                    // Any earlier watcher on this field is dropped before the new error's watcher
                    // is attached.
                    removeWatcher(fieldPair.second);
                    addErrorWatcher(fieldPair.second, fieldPair.first, requiredFieldMessage);
                    hasErrors = true;
                }
            }
        }

        return !hasErrors;
    }

    private void removeWatcher(final EditText editText) {
        WeakReference<TextWatcher> watcherWR = textWatchers.get(editText);
        if (watcherWR == null) return;

        TextWatcher watcher = watcherWR.get();

        // If the watcher has already been collected, neither the listener nor the map entry is
        // removed.
        if (watcher != null) {
            editText.removeTextChangedListener(watcher);
            textWatchers.remove(editText);
        }
    }

    private void addErrorWatcher(final EditText editText, final TextInputLayout inputLayout, final String message) {
        textWatchers.put(editText, new WeakReference<>(FormUtils.showFieldError(editText, inputLayout, message)));
    }

    protected abstract void onSubmit();

    @SuppressWarnings("unchecked")
    protected abstract List<Pair<? extends TextInputLayout, ? extends EditText>> getFieldPairs();

    @SuppressWarnings("unchecked")
    protected abstract List<? extends View> getFormViews();

    protected abstract ProgressButton getSubmitButton();

    protected abstract void onSuccess();

    public final void onRequestCompleted() {
        stopLoading();
        onSuccess();
    }

    public final void showError(final Throwable t) {
        stopLoading();

        final SnackbarBuilder builder;

        // The check uses class equality, not instanceof: only an exact UnknownHostException gets
        // the connection-lost message, and null or any other error, including a subclass, gets the
        // generic one.
        if (t != null && t.getClass().equals(UnknownHostException.class)) {
            builder = showSnackbar(R.string.connection_to_server_lost, 0);
        } else {
            builder = showSnackbar(R.string.unknown_error, 0);
        }

        // showSnackbar may return null, in which case nothing is shown.
        if (builder != null) builder.errorStyle().multiline().show(true);
    }

    public final void showErrors(final List<Error> errors) {
        stopLoading();

        // A null or empty list falls back to the generic message; showError calls stopLoading
        // again, so onLoadingStopped runs twice on this path.
        if (errors == null || errors.size() <= 0) {
            showError(null);
            return;
        }

        ArrayList<String> messages = new ArrayList<>();

        for (Error error : errors) {
            // A null from findInputField means the error has no matching field, so its message is
            // collected for the snackbar instead.
            Pair<? extends TextInputLayout, ? extends EditText> fieldPair = findInputField(error.getField());
            if (fieldPair != null) {
                removeWatcher(fieldPair.second);
                addErrorWatcher(fieldPair.second, fieldPair.first, error.getMessage());
            } else {
                messages.add(error.getMessage());
            }
        }

        if (messages.size() > 0) {
            // For example, two unmatched errors with messages A and B become one snackbar reading
            // A, a newline, then B.
            String msg = messages.size() > 1 ? TextUtils.join("\n", messages) : messages.get(0);
            SnackbarBuilder builder = showSnackbar(msg, 0);
            if (builder != null) builder.errorStyle().multiline().show(true);
        }
    }

    @SuppressWarnings("unchecked")
    protected abstract Pair<? extends TextInputLayout, ? extends EditText> findInputField(String fieldName);

    private class EnabledSetter implements ButterKnife.Action<View> {

        private final boolean enabled;

        EnabledSetter(final boolean enabled) {
            this.enabled = enabled;
        }

        @Override public void apply(final View view, final int index) {
            view.setEnabled(enabled);
        }
    }

}
