// Stand-in for the Ixlera SDK's com.ixlera.sdk.error.ApiErrorBody (not served by any registry).
package com.ixlera.sdk.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON error body of a rejected request: a message and the causes, one per rejected field.
 */
public class ApiErrorBody {

    @SerializedName("message")
    private String message;

    @SerializedName("errors")
    private List<ApiErrorCause> errorCauses;

    public List<ApiErrorCause> getErrorCauses() {
        return errorCauses;
    }

    @Override
    public String toString() {
        return "ApiErrorBody{message=" + message + ", errors=" + errorCauses + "}";
    }
}
