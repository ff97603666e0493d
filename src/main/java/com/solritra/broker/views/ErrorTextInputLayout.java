package com.solritra.broker.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * {@link com.google.android.material.textfield.TextInputLayout} that switches the background
 * of its edit text between a regular and an error drawable.
 */
public class ErrorTextInputLayout extends TextInputLayout {

    public ErrorTextInputLayout(Context context) {
        super(context);
    }

    public ErrorTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private Drawable regularDrawable;

    private Drawable errorDrawable;

    private void updateBackground() {
        EditText editText = getEditText();
        if (editText != null) {
            // Picks errorDrawable while an error is set and regularDrawable otherwise. A drawable
            // that has not been set leaves the edit text with no background.
            Drawable drawable = getError() != null ? errorDrawable : regularDrawable;
            editText.setBackground(drawable);
            // The drawable is read back from the edit text and its color filter is cleared, so it
            // keeps its own colours.
            drawable = editText.getBackground();
            if (drawable != null) {
                drawable.clearColorFilter();
            }
        }

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Reapplied on every drawable state change, as well as on setError, so the background
        // follows the latest state.
        updateBackground();
    }


    @Override
    public void setError(CharSequence errorMessage) {
        super.setError(errorMessage);

        updateBackground();
    }

    /**
     * Setting a drawable does not redraw. The new drawable appears on the next state change or
     * setError.
     */
    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setRegularDrawable(Drawable regularDrawable) {
        this.regularDrawable = regularDrawable;
    }
}
