// Stand-in for the AppsFlyer SDK's com.appsflyer.AppsFlyerLib (not served by the package registry).
// It reaches no attribution service and sends no event. The conversion listener hears only a deep
// link that the app hands over with sendDeepLinkData (the link's query parameters plus "link"); no
// install conversion ever arrives. The AppsFlyer id is made once per install and kept in preferences.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFERENCES = "appsflyer-data";
    private static final String UID = "AF_INSTALLATION_ID";

    private AppsFlyerConversionListener conversionListener;
    private String customerUserId;
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    /** The install's id: the first call's time and a random number, e.g. "1589012345678-1234567890". */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uid = preferences.getString(UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            preferences.edit().putString(UID, uid).apply();
        }
        return uid;
    }

    public void startTracking(Application application) {
        tracking = true;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    /** Reports the activity's launch link, if it has one, to the conversion listener. */
    public void sendDeepLinkData(Activity activity) {
        Uri link = activity.getIntent() == null ? null : activity.getIntent().getData();
        AppsFlyerConversionListener listener = conversionListener;
        if (link == null || listener == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        if (link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                data.put(name, link.getQueryParameter(name));
            }
        }
        data.put("link", link.toString());
        listener.onAppOpenAttribution(data);
    }
}
