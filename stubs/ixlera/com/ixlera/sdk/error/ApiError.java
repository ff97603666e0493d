// Stand-in for the Ixlera SDK's com.ixlera.sdk.error.ApiError (not served by any registry).
package com.ixlera.sdk.error;

import com.ixlera.sdk.core.config.ServiceConfig;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A failed call as handed to listeners: the HTTP code and parsed error body when the server
 * answered, or only the cause when it did not.
 */
public class ApiError {

    public enum HttpErrorCategory {
        BAD_REQUEST,
        UNAUTHORIZED,
        FORBIDDEN,
        NOT_FOUND,
        SERVER_ERROR,
        OTHER,
        NETWORK,
        UNKNOWN
    }

    private final Throwable cause;
    private final int httpCode;
    private final ApiErrorBody errorBody;

    /**
     * An HttpException carries the server's response; any other IOException is a network failure.
     */
    public ApiError(Throwable cause) {
        this.cause = cause;
        if (cause instanceof HttpException) {
            Response<?> response = ((HttpException) cause).response();
            this.httpCode = ((HttpException) cause).code();
            this.errorBody = response == null ? null : parseBody(response);
        } else {
            this.httpCode = 0;
            this.errorBody = null;
        }
    }

    public ApiError(Response<?> response) {
        this.cause = null;
        this.httpCode = response.code();
        this.errorBody = parseBody(response);
    }

    /**
     * The error body is read once; a missing or non-JSON body gives null.
     */
    private static ApiErrorBody parseBody(Response<?> response) {
        try {
            if (response.errorBody() == null) {
                return null;
            }
            return ServiceConfig.getInstance().getGson().fromJson(response.errorBody().string(), ApiErrorBody.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ApiErrorBody getErrorBody() {
        return errorBody;
    }

    public HttpErrorCategory getHttpErrorCategory() {
        if (httpCode == 0) {
            return cause instanceof IOException ? HttpErrorCategory.NETWORK : HttpErrorCategory.UNKNOWN;
        }
        switch (httpCode) {
            case 400:
                return HttpErrorCategory.BAD_REQUEST;
            case 401:
                return HttpErrorCategory.UNAUTHORIZED;
            case 403:
                return HttpErrorCategory.FORBIDDEN;
            case 404:
                return HttpErrorCategory.NOT_FOUND;
            default:
                return httpCode >= 500 ? HttpErrorCategory.SERVER_ERROR : HttpErrorCategory.OTHER;
        }
    }

    @Override
    public String toString() {
        return "ApiError{category=" + getHttpErrorCategory() + ", code=" + httpCode
                + ", body=" + errorBody + ", cause=" + cause + "}";
    }
}
