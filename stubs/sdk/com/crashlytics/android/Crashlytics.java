// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (Crashlytics/Fabric is not served by
// the package registry). Log lines go to logcat, as the real one also does; keys are kept for the
// next report; exceptions are written to logcat. No crash report is sent anywhere.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new ConcurrentHashMap<>();
    private static volatile boolean started;

    @Override
    protected void onStart(Context context) {
        started = true;
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void setString(String key, String value) {
        if (key != null) {
            keys.put(key, value == null ? "" : value);
        }
    }

    public static void logException(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, "Non-fatal" + (started ? "" : " (Crashlytics not started)") + " " + keys, throwable);
        }
    }
}
