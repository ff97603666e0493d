package com.ixlera.sdk.core.net.interceptor;

import android.os.Build;

import java.io.IOException;

import okhttp3.c0;
import okhttp3.e0;
import okhttp3.x;

/**
 * Adds one Mobile-Info header describing the device, system and SDK version.
 */
public class MobileInfoInterceptor implements x {

    /**
     * Semicolon-separated, built once per interceptor, e.g.
     * "android;29;<incremental>;10;<model>;<maker>;3.4.2". A semicolon inside a Build value would
     * shift the later fields.
     */
    private final String mobileInfo =
            "android" + ";"
                    + Build.VERSION.SDK_INT + ";"
                    + Build.VERSION.INCREMENTAL + ";"
                    + Build.VERSION.RELEASE + ";"
                    + Build.MODEL + ";"
                    + Build.MANUFACTURER + ";"
                    + "3.4.2";

    private c0 buildRequest(final c0 chain) {
        final c0.a builder = chain.g();
        builder.a(Header.MOBILE_INFO, mobileInfo);
        return builder.a();
    }

    @Override
    public e0 intercept(final x.a chain) throws IOException {
        return chain.a(buildRequest(chain.p()));
    }

    private interface Header {
        /**
         * Device, system and SDK version information.
         */
        String MOBILE_INFO = "Mobile-Info";

    }

}
