/*
 * Image reference from JSON whose validate requires only that url is present.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;

public class Image implements Serializable, Validable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public void validate() throws ValidationException {
        // No format check is made on the url here; any non-null string passes.
        if (url == null) {
            throw ValidationException.createEmptyFieldException("url");
        }
    }
}
