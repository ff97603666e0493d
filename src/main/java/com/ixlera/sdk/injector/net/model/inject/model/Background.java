/*
 * Background settings deserialized from JSON; validate rejects an alpha outside 0 to 1 and a color
 * that is missing or not in #RRGGBB form.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Background implements Serializable, Validable {

    @SerializedName("alpha")
    private float alpha;

    @SerializedName("color")
    private String color;

    public float getAlpha() {
        return alpha;
    }

    public String getColor() {
        return color;
    }

    @Override
    public void validate() throws ValidationException {
        // The bounds are inclusive, so 0 and 1 pass; a missing alpha stays 0 and passes too.
        if (alpha < 0 || alpha > 1) {
            throw ValidationException.createInvalidValueException("backgroundAlpha");
        }

        if (color == null) {
            throw ValidationException.createEmptyFieldException("backgroundColor");
        }

        // Null is ruled out above because matcher would throw on it; "#1A2B3C" matches, while
        // "#FFF" and "#1A2B3C80" do not.
        if (!Pattern.compile("^#([A-Fa-f0-9]{6})$").matcher(color).matches()) {
            throw ValidationException.createInvalidValueException("backgroundColor");
        }
    }
}
