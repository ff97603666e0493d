package com.ixlera.sdk.core.net.interceptor;

import com.ixlera.sdk.core.model.Token;
import com.ixlera.sdk.core.persistence.IAuthAccountManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import okhttp3.c0;
import okhttp3.e0;
import okhttp3.x;

/**
 * Adds auth and identification headers to every request. Clears the stored token when the status
 * is 401.
 */
public class HeaderInterceptor implements x {

    /**
     * The same version is hard-coded at the end of MobileInfoInterceptor's mobileInfo, so update
     * both together.
     */
    private static final String USER_AGENT = "Ixlera Android SDK 3.4.2";

    private final IAuthAccountManager accountManager;
    private final String apiVersion;
    private final String applicationId;

    public HeaderInterceptor(IAuthAccountManager accountManager, String apiVersion, String applicationId) {
        this.accountManager = accountManager;
        this.apiVersion = apiVersion;
        this.applicationId = applicationId;
    }

    private c0 buildRequest(final c0 chain) throws UnsupportedEncodingException {
        final c0.a builder = chain.g();
        final Token token = accountManager.getToken();

        // Authorization is added only when a token with a non-null raw JWT is stored. Otherwise
        // the request goes out without it.
        if (token != null) {
            final String rawJwt = token.getRawJwt();
            if (rawJwt != null) {
                builder.a(Header.ACCESS_TOKEN, "Bearer " + rawJwt);
            }
        }

        builder.a(Header.API_VERSION, apiVersion);
        // The application id is URL-encoded as UTF-8 so that characters outside a plain header
        // value are escaped. For example, "my app" becomes "my+app".
        builder.a(Header.APP_ID, URLEncoder.encode(applicationId, "UTF-8"));
        builder.a(Header.USER_AGENT, USER_AGENT);
        builder.a(Header.ACCEPT, "application/json");
        builder.a(Header.CONTENT_TYPE, "application/json");

        return builder.a();
    }

    @Override
    public e0 intercept(final x.a chain) throws IOException {
        final e0 response = chain.a(buildRequest(chain.p()));
        // On 401 the stored token is cleared. The response is still returned to the caller
        // unchanged, and nothing is retried here.
        if (response != null && response.d() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            accountManager.clearToken();
        }
        return response;
    }

    private interface Header {
        /**
         * Bearer token of the current client.
         */
        String ACCESS_TOKEN = "Authorization";

        /**
         * Value of an api version used by remote api.
         */
        String API_VERSION = "Api-Version";

        /**
         * Value of user application ID.
         */
        String APP_ID = "Application-Id";

        /**
         * Identification of the SDK sending the request.
         */
        String USER_AGENT = "User-Agent";

        String ACCEPT = "Accept";

        String CONTENT_TYPE = "Content-Type";
    }

}
