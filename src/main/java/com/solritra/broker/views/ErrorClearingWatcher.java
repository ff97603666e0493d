/*
 * Clears a TextInputLayout error the first time characters are typed into the watched field, then
 * unregisters itself, so it must be added again after each new error.
 */
package com.solritra.broker.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public class ErrorClearingWatcher implements TextWatcher {
    private final TextView textView;
    private final TextInputLayout inputLayout;

    public ErrorClearingWatcher(TextView textView, TextInputLayout inputLayout) {
        this.textView = textView;
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of inserted characters, so deletions alone leave the error shown.
        if (count > 0) {
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
            textView.removeTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
