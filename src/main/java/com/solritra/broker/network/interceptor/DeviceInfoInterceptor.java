package com.solritra.broker.network.interceptor;

import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.helpers.TokenProvider;

import java.io.IOException;

import dagger.Lazy;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds locale, device, device_id and app_version to every request URL and sets the User-Agent
 * header.
 */
public class DeviceInfoInterceptor implements Interceptor {
  private final Lazy<LocaleManager> sessionProvider;
  private final String deviceId;
  private final String appVersion;

  public DeviceInfoInterceptor(Lazy<LocaleManager> sessionProvider,
                               TokenProvider tokenProvider) {
    this.sessionProvider = sessionProvider;
    // The device id is read once here. The locale is fetched on every request, so a language
    // change affects only later requests.
    this.deviceId = tokenProvider.getToken();
    this.appVersion = "446";
  }

  /**
   * Adds the same four values as intercept to a builder supplied by the caller and returns that
   * builder.
   */
  public HttpUrl.Builder addDeviceHeaders(HttpUrl.Builder token) {
    token.addQueryParameter("locale", sessionProvider.get().getLanguage());
    token.addQueryParameter("device", "android");
    token.addQueryParameter("device_id", deviceId);
    token.addQueryParameter("app_version", appVersion);
    return token;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final Request req = chain.request();
    final HttpUrl.Builder headers = req.url().newBuilder();
    headers.addQueryParameter("locale", sessionProvider.get().getLanguage());
    headers.addQueryParameter("device", "android");
    headers.addQueryParameter("device_id", deviceId);
    headers.addQueryParameter("app_version", appVersion);
    final HttpUrl updatedHeaders = headers.build();

    final Request.Builder builder = req.newBuilder();
    builder.header("User-Agent", String.valueOf(446));
    builder.url(updatedHeaders);
    final Request newRequest = builder.build();
    return chain.proceed(newRequest);
  }
}
