/*
 * Adds the session's auth token as an "authtoken" query parameter to requests whose endpoint
 * method is marked RequiresAuth or OptionalAuth. The constructor scans the endpoint class once and
 * stores one integer id for each marked method. Each request is then reduced to a key built from
 * its path, minus the first segment, and its HTTP method, and that key is looked up in the stored
 * ids. A request matches only when hashKey over that path and method gives the same integer that
 * annotationId gave for the method's HTTP annotation.
 */
package com.solritra.broker.network.interceptor;

import android.text.TextUtils;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.ui.HttpAnnotations;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class implements interceptor responsible for adding auth token to the REST requests.
 */
public class AuthTokenInterceptor implements Interceptor {
  private final ProfileManager session;
  private final List<Integer> requiresAuthCodes;
  private final List<Integer> optionalAuthCodes;

  public AuthTokenInterceptor(ProfileManager session, Class endpointClass) {
    this.session = session;
    this.requiresAuthCodes = new ArrayList<>();
    this.optionalAuthCodes = new ArrayList<>();
    // Only public methods are scanned. For each marked method, the first annotation that
    // annotationId maps to a nonzero id is recorded. Annotations it rejects with
    // IllegalArgumentException count as 0 and are skipped.
    for (Method method : endpointClass.getMethods()) {
      if (method.getAnnotation(RequiresAuth.class) != null) {
        for (Annotation annotation : method.getAnnotations()) {
          int id = 0;
          try {
            id = HttpAnnotations.annotationId(annotation);
          } catch (IllegalArgumentException e) {
            // expected behavior
          }
          if (id != 0) {
            requiresAuthCodes.add(id);
            break;
          }
        }
      }
      // This is not an else, so a method carrying both markers lands in both lists.
      if (method.getAnnotation(OptionalAuth.class) != null) {
        for (Annotation annotation : method.getAnnotations()) {
          int id = 0;
          try {
            id = HttpAnnotations.annotationId(annotation);
          } catch (IllegalArgumentException e) {
            // expected behavior
          }
          if (id != 0) {
            optionalAuthCodes.add(id);
            break;
          }
        }
      }
    }
  }

  private boolean hasOptionalAuth(Request request) {
    ArrayList<String> path = new ArrayList<>(request.url().pathSegments());
    // OkHttp never returns an empty segment list, so removing index 0 cannot fail. For the path
    // /api/quotes/list, the key is built from "quotes/list".
    path.remove(0);
    final String joinedPath = TextUtils.join("/", path);
    return optionalAuthCodes.contains(HttpAnnotations.hashKey(joinedPath, request.method()));
  }

  private boolean requiresAuth(Request request) {
    ArrayList<String> path = new ArrayList<>(request.url().pathSegments());
    path.remove(0);
    final String joinedPath = TextUtils.join("/", path);
    return requiresAuthCodes.contains(HttpAnnotations.hashKey(joinedPath, request.method()));
  }

  /**
   * Appends the token to a URL the caller builds itself and returns the same builder. Unlike
   * intercept, it throws whenever the session is unauthorized, whatever markers the endpoint
   * carries.
   */
  public HttpUrl.Builder addAuthHeader(HttpUrl.Builder token) throws IOException {
    if (session.isAuthorized()) {
      token.addQueryParameter("authtoken", session.getAuthToken());
      return token;
    } else {
      throw new IOException("REST Method requires auth token!");
    }
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final Request req = chain.request();
    // A URL that already carries authtoken passes through unchanged, so the token is never added
    // twice.
    if (!(requiresAuth(req) || hasOptionalAuth(req)) || req.url().queryParameter("authtoken") != null) {
      return chain.proceed(req);
    }
    if (session.isAuthorized()) {
      return chain.proceed(withAuthToken(req));
    } else if (requiresAuth(req)) {
      // Thrown from the interceptor, this IOException becomes the call's failure before the
      // request is sent.
      throw new IOException("REST Method requires auth token!");
    }
    return chain.proceed(req);
  }

  private Request withAuthToken(Request req) {
    final HttpUrl.Builder urlBuilder = req.url().newBuilder();
    urlBuilder.addQueryParameter("authtoken", session.getAuthToken());
    final HttpUrl url = urlBuilder.build();

    final Request.Builder builder = req.newBuilder();
    builder.url(url);
    return builder.build();
  }
}
