/*
 * OkHttp interceptor that adds a single Mobile-Info header to each request, describing the OS, the
 * Android build and the SDK. The value is built once per interceptor instance and reused for every
 * request.
 */
package com.ixlera.sdk.core.net.interceptor;

import android.os.Build;

import com.ixlera.sdk.core.utils.DeviceInfoUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class MobileInfoInterceptor implements Interceptor {

    /**
     * Seven values joined by semicolons in a fixed order: OS, SDK level, incremental build,
     * release, model, manufacturer and SDK version. Reordering them changes the header's format.
     */
    private final String mobileInfo =
            DeviceInfoUtils.DeviceInfo.OS + ";"
                    + Build.VERSION.SDK_INT + ";"
                    + Build.VERSION.INCREMENTAL + ";"
                    + Build.VERSION.RELEASE + ";"
                    + Build.MODEL + ";"
                    + Build.MANUFACTURER + ";"
                    + DeviceInfoUtils.DeviceInfo.SDK_VERSION;

    private Request buildRequest(final Request chain) {
        final Request.Builder builder = chain.newBuilder();
        builder.header(Header.MOBILE_INFO, mobileInfo);
        return builder.build();
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        return chain.proceed(buildRequest(chain.request()));
    }

    private interface Header {
        /**
         * Device, system and SDK version information.
         */
        String MOBILE_INFO = "Mobile-Info";

    }

}
