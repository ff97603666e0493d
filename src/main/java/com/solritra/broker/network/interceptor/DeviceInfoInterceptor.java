/*
 * Appends locale, device type, device id and a constant app_version value as query parameters to
 * every request, and sets User-Agent to the same constant number. The device id is read once from
 * TokenProvider at construction. The language is fetched from LocaleManager on every request, so a
 * language change shows up in later requests.
 */
package com.solritra.broker.network.interceptor;

import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.helpers.TokenProvider;

import java.io.IOException;

import dagger.Lazy;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceInfoInterceptor implements Interceptor {
  private final Lazy<LocaleManager> localeManager;
  private final String deviceId;
  private final String appVersion;

  public DeviceInfoInterceptor(Lazy<LocaleManager> localeManager,
                               TokenProvider tokenProvider) {
    this.localeManager = localeManager;
    this.deviceId = tokenProvider.getToken();
    this.appVersion = "446";
  }

  /**
   * Adds the same four parameters to URLs built outside the interceptor chain. addQueryParameter
   * appends rather than replaces, so a URL that already has one of these names ends up with two.
   */
  public HttpUrl.Builder addDeviceParameters(HttpUrl.Builder urlBuilder) {
    urlBuilder.addQueryParameter("locale", localeManager.get().getLanguage());
    urlBuilder.addQueryParameter("device", "android");
    urlBuilder.addQueryParameter("device_id", deviceId);
    urlBuilder.addQueryParameter("app_version", appVersion);
    return urlBuilder;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final Request req = chain.request();
    final HttpUrl.Builder urlBuilder = req.url().newBuilder();
    urlBuilder.addQueryParameter("locale", localeManager.get().getLanguage());
    urlBuilder.addQueryParameter("device", "android");
    urlBuilder.addQueryParameter("device_id", deviceId);
    urlBuilder.addQueryParameter("app_version", appVersion);
    final HttpUrl url = urlBuilder.build();

    final Request.Builder builder = req.newBuilder();
    builder.header("User-Agent", String.valueOf(446));
    builder.url(url);
    final Request newRequest = builder.build();
    return chain.proceed(newRequest);
  }
}
