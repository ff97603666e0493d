/*
 * Gathers app, device and screen details from the Ixlera application context. The fields of
 * DeviceInfo that need code are computed once, when that interface is first used. So the device
 * type, language and push consent reflect that moment, and the application context must already be
 * set by then.
 */
package com.ixlera.sdk.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.Ixlera;

import java.util.Locale;

public class DeviceInfoUtils {

    public static String getAppVersion() {
        try {
            // Any failure while looking up the package returns null instead of throwing.
            PackageInfo pInfo = Ixlera.getApplicationContext().getPackageManager().getPackageInfo(Ixlera.getApplicationContext().getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionCode() {
        try {
            PackageInfo pInfo = Ixlera.getApplicationContext().getPackageManager().getPackageInfo(Ixlera.getApplicationContext().getPackageName(), 0);
            // Turns the integer code into text; failures return null just as in getAppVersion.
            return pInfo.versionCode + "";
        } catch (Exception e) {
            return null;
        }
    }

    private static String getDeviceType() {
        // Reads the isTablet boolean resource for the configuration in effect when this runs.
        boolean isTablet = Ixlera.getApplicationContext().getResources().getBoolean(R.bool.isTablet);
        return isTablet ? "TABLET" : "SMARTPHONE";
    }

    public static Point getScreenSize() {
        // Starts at 0 by 0 and is returned that way if the window manager or the display is
        // unavailable.
        Point size = new Point();

        WindowManager windowManager = (WindowManager) Ixlera.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                display.getSize(size);
            }
        }
        return size;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        return Settings.Secure.getString(Ixlera.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getSystemPushConsent() {
        // Reflects whether the user allows notifications for this app, reported as "enabled" or
        // "disabled".
        boolean pushConsent = NotificationManagerCompat.from(Ixlera.getApplicationContext()).areNotificationsEnabled();
        return pushConsent ? "enabled" : "disabled";
    }

    public interface DeviceInfo {

        String OS = "android";

        String SDK_VERSION = "3.4.2";

        String SDK_VERSION_CODE = "61";

        String MODEL = Build.MODEL;

        String MANUFACTURER = Build.MANUFACTURER;

        /**
         * Evaluated once when DeviceInfo is initialized, so a later configuration change does not
         * update it.
         */
        String TYPE = getDeviceType();

        String OS_VERSION = Build.VERSION.RELEASE;

        /**
         * Captures the default locale at initialization; later locale changes are not reflected.
         */
        String OS_LANGUAGE = Locale.getDefault().getLanguage();
        
        /**
         * Captured once, so later changes to the notification setting are not seen through this
         * field.
         */
        String SYSTEM_PUSH_CONSENT = getSystemPushConsent();
    }
}
