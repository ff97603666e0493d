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
    token.b("locale", sessionProvider.get().getLanguage());
    token.b("device", "android");
    token.b("device_id", deviceId);
    token.b("app_version", appVersion);
    return token;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final Request req = chain.p();
    final HttpUrl.Builder headers = req.h().i();
    headers.b("locale", sessionProvider.get().getLanguage());
    headers.b("device", "android");
    headers.b("device_id", deviceId);
    headers.b("app_version", appVersion);
    final HttpUrl updatedHeaders = headers.a();

    final Request.Builder builder = req.g();
    builder.a("User-Agent", String.valueOf(446));
    builder.url(updatedHeaders);
    final Request newRequest = builder.a();
    return chain.proceed(newRequest);
  }
}
