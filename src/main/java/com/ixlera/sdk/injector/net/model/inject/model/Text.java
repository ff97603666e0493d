/*
 * Text styling from JSON; validate fills a missing text with an empty string, then rejects alpha
 * outside 0 to 1, a missing or non-#RRGGBB color, and a size that is not positive.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Text implements Serializable, Validable {

    @SerializedName("text")
    private String text;

    @SerializedName("alpha")
    private float alpha;

    @SerializedName("size")
    private int size;

    @SerializedName("color")
    private String color;

    public float getAlpha() {
        return alpha;
    }

    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    @Override
    public void validate() throws ValidationException {
        // Validation mutates the object: null text becomes empty so later getText calls need no
        // null check, and this step never fails.
        if (text == null) {
            text = "";
        }

        if (alpha < 0 || alpha > 1) {
            throw ValidationException.createInvalidValueException("textAlpha");
        }

        if (color == null) {
            throw ValidationException.createEmptyFieldException("textColor");
        }

        if (!Pattern.compile("^#([A-Fa-f0-9]{6})$").matcher(color).matches()) {
            throw ValidationException.createInvalidValueException("textColor");
        }

        // Zero also fails here even though the exception is created as a negative-field error, so
        // the smallest accepted size is 1.
        if (size <= 0) {
            throw ValidationException.createFieldNegativeException("textSize");
        }
    }
}
