// Stand-in for the Ixlera SDK's com.ixlera.sdk.error.ApiErrorCause (not served by any registry).
package com.ixlera.sdk.error;

import com.google.gson.annotations.SerializedName;

/**
 * One rejected field of a request, e.g. field "list[3]" for the fourth event of a batch.
 */
public class ApiErrorCause {

    @SerializedName("field")
    private String field;

    @SerializedName("message")
    private String message;

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return field + ": " + message;
    }
}
