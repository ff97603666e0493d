/*
 * Close-button settings from JSON; validate never throws and instead replaces an alignment that
 * resolves to UNKNOWN with RIGHT's API name.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.page.Alignment;

import java.io.Serializable;

public class CloseButton implements Serializable, Validable {

    @SerializedName("is_enabled")
    private boolean isEnabled;

    @SerializedName("alignment")
    private String alignment;

    public Alignment getAlignment() {
        return Alignment.getAlignment(alignment);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void validate() throws ValidationException {
        // This runs even when the button is disabled, and because the field itself is rewritten,
        // later getAlignment calls resolve RIGHT's API name instead of the original value.
        if (getAlignment() == Alignment.UNKNOWN) {
            alignment = Alignment.RIGHT.getApiName();
        }
    }
}
