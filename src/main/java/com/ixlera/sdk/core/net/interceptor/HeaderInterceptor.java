/*
 * OkHttp interceptor that adds auth and protocol headers to each request passing through it and
 * reacts to authentication failures. buildRequest reads the current Token from the
 * IAuthAccountManager on every request, so a token stored or cleared between calls takes effect on
 * the next request. When a response comes back 401, that stored token is cleared, and later
 * requests go out without an Authorization header until a new token is saved.
 */
package com.ixlera.sdk.core.net.interceptor;

import com.ixlera.sdk.core.model.Token;
import com.ixlera.sdk.core.persistence.IAuthAccountManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class HeaderInterceptor implements Interceptor {

    private static final String USER_AGENT = "Ixlera Android SDK 3.4.2";

    private final IAuthAccountManager accountManager;
    private final String apiVersion;
    private final String applicationId;

    public HeaderInterceptor(IAuthAccountManager accountManager, String apiVersion, String applicationId) {
        this.accountManager = accountManager;
        this.apiVersion = apiVersion;
        this.applicationId = applicationId;
    }

    /**
     * Uses header() rather than addHeader(), so a value the caller already set under one of these
     * names is replaced, not duplicated.
     */
    private Request buildRequest(final Request chain) throws UnsupportedEncodingException {
        final Request.Builder builder = chain.newBuilder();
        final Token token = accountManager.getToken();

        // When there is no token, or the token has no raw JWT, the Authorization header is simply
        // omitted.
        if (token != null) {
            final String rawJwt = token.getRawJwt();
            if (rawJwt != null) {
                builder.header(Header.ACCESS_TOKEN, "Bearer " + rawJwt);
            }
        }

        builder.header(Header.API_VERSION, apiVersion);
        // The application id is URL-encoded as UTF-8, so "my app" is sent as "my+app". The checked
        // UnsupportedEncodingException is why this method declares it.
        builder.header(Header.APP_ID, URLEncoder.encode(applicationId, "UTF-8"));
        builder.header(Header.USER_AGENT, USER_AGENT);
        builder.header(Header.ACCEPT, "application/json");
        builder.header(Header.CONTENT_TYPE, "application/json");

        return builder.build();
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Response response = chain.proceed(buildRequest(chain.request()));
        // The 401 response is still passed back to the caller unchanged; only the stored token is
        // dropped.
        if (response != null && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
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
