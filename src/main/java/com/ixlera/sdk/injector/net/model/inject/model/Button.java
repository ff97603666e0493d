/*
 * Button style deserialized from JSON; validate checks text, colors and corner radius only when
 * the button is enabled, so a disabled button passes with any field values.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Button implements Serializable, Validable {

    @SerializedName("is_enabled")
    private boolean isEnabled;

    @SerializedName("text")
    private String text;

    @SerializedName("color")
    private String buttonColor;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("corner_radius")
    private int cornerRadius;

    public String getButtonColor() {
        return buttonColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void validate() throws ValidationException {
        // Disabled buttons skip every check, so their getters may return null colors or text.
        if (isEnabled) {
            // All three null checks run before the regex checks, since Pattern.matcher throws on a
            // null input.
            if (text == null) {
                throw ValidationException.createEmptyFieldException("text");
            }

            if (textColor == null) {
                throw ValidationException.createEmptyFieldException("textColor");
            }

            if (buttonColor == null) {
                throw ValidationException.createEmptyFieldException("buttonColor");
            }

            // Expects a hash followed by exactly six hex digits, e.g. "#00ff7A"; short or alpha
            // forms like "#fff" or "#00FF7A80" fail.
            Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6})$");

            if (!pattern.matcher(textColor).matches()) {
                throw ValidationException.createInvalidValueException("textColor");
            }

            if (!pattern.matcher(buttonColor).matches()) {
                throw ValidationException.createInvalidValueException("buttonColor");
            }

            // Zero is accepted; only a negative radius fails.
            if (cornerRadius < 0) {
                throw ValidationException.createFieldNegativeException("cornerRadius");
            }
        }
    }
}
