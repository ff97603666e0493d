/*
 * Handles error replies delivered through onResponseWithCode. When the session is logged in, it
 * looks for an error whose code is unauthorized, matched case-insensitively, and on the first
 * match calls logout and stops scanning. Subclasses then receive the same call, response and code
 * through onResponseWithAuthFlag, and the flag is true only when logout happened here.
 */
package com.solritra.broker.net.api;

import com.solritra.broker.data.BaseResponse;
import com.solritra.broker.trading.ProfileManager;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class UnauthorizedAwareCallback<T extends BaseResponse> implements com.solritra.broker.net.api.CodedCallback<T> {
    private final ProfileManager authSession;
    public UnauthorizedAwareCallback(ProfileManager authSession) {
        this.authSession = authSession;
    }
    @Override
    public void onResponseWithCode(Call<T> call, Response<T> response, int code) {
        boolean detectedUnauthorized = false;
        // A logged-in session is dropped when the server answers with an "unauthorized" error
        if (authSession.isAuthorized()) {
            List<com.solritra.broker.data.types.Error> errors = ResponseBodyKt.requireNonNullBody(response).errors;
            // A null errors list leaves nothing to scan, so the flag stays false.
            if (errors != null) {
                Iterator<com.solritra.broker.data.types.Error> i = errors.iterator();
                while (i.hasNext()) {
                    if (i.next().getErrorCode().equalsIgnoreCase("unauthorized")) {
                        detectedUnauthorized = true;
                        authSession.logout();
                        break;
                    }
                }
            }
        }
        // Reached on every path, including when the session was not authorized and no scan took
        // place.
        onResponseWithAuthFlag(call, response, code, detectedUnauthorized);
    }
    public abstract void onResponseWithAuthFlag(Call<T> call, Response<T> response, int code, boolean detectedUnauthorized);
}
