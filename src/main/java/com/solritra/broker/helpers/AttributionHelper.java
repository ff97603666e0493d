/*
 * Listens for AppsFlyer attribution callbacks and turns their data maps into deep-link dispatches,
 * saved install data and analytics calls. register attaches the conversion listener once per
 * instance. Install conversion data is saved and sent only while the preferences say the app is
 * not yet installed, and on a first launch its deep link is dispatched too. Saving and sending are
 * posted to the UI thread, while analytics run directly on the calling thread. App-open
 * attribution dispatches its deep link and applies analytics.
 */
package com.solritra.broker.helpers;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.deeplink.LinkObserver;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.logging.Logger;
import com.google.gson.Gson;

import java.util.Map;

public class AttributionHelper {

    private final InstallDataSender installDataSender;
    private final InstallDataPreferences settings;
    private final LinkObserver linkObserver;
    private final AppAnalytics appAnalytics;
    /**
     * Guards register so the listener is attached at most once. Nothing in this class resets it.
     */
    private boolean initialized;

    public AttributionHelper(final InstallDataSender installDataSender, final InstallDataPreferences settings,
                             final LinkObserver linkObserver, final AppAnalytics appAnalytics) {
        this.installDataSender = installDataSender;
        this.settings = settings;
        this.linkObserver = linkObserver;
        this.appAnalytics = appAnalytics;
        initialized = false;
    }

    private void handleDeepLink(final Map<String, String> data) {
        // The deep link is read from the af_dp key. When that key is missing, nothing is
        // dispatched.
        final String link = data.get("af_dp");
        if (link!=null) {
            UiThread.post(() -> linkObserver.dispatchLink(link));
        }
    }

    private void handleInstallConversion(final Map<String, String> data) {
        // Once the posted task has called setInstalled(true), later conversion callbacks skip
        // saving and sending and only reach applyAttributionData.
        if (!settings.isInstalled()) {
            final String jsonString = new Gson().toJson(data);
            UiThread.post(() -> {
                persistConversionData(jsonString);
                installDataSender.sendInstallData(data);
            });
            // The deep link is dispatched only when is_first_launch parses as true with
            // Boolean.parseBoolean. A missing value or any other text skips it.
            if (data.containsKey("is_first_launch") &&
                    Boolean.parseBoolean(data.get("is_first_launch"))) {
                handleDeepLink(data);
            }
        }
        applyAttributionData(data);
    }

    public void register(final Context context) {
        if (!initialized) {
            initialized = true;
            AppsFlyerLib.getInstance().registerConversionListener(context, conversionListener);
        }
    }


    private void persistConversionData(final String json) {
        settings.setInstallData(json);
        settings.setInstalled(true);
    }

    private void applyAttributionData(final Map<String, String> data) {
        // af_status is passed on as given. No check is made that it names a non-organic install.
        final String installStatus = data.get("af_status");
        if (installStatus != null) {
            appAnalytics.trackNonOrganicInstall(installStatus);
        }
        final String mediaSource = data.get("media_source");
        if (mediaSource!=null) {
            appAnalytics.setMediaSource(mediaSource);
        }
        // The full map is tracked on every call, even when both keys above are absent.
        appAnalytics.trackAppsFlyerData(data);
    }

    /**
     * Returns the install data string held in preferences. persistConversionData fills it with the
     * conversion map as JSON.
     */
    public String getSavedToken() {
        return settings.getInstallData();
    }
    private final AppsFlyerConversionListener conversionListener =
            new AppsFlyerConversionListener() {
                @Override
                public void onInstallConversionDataLoaded(final Map<String, String> data) {
                    handleInstallConversion(data);
                }

                @Override
                public void onInstallConversionFailure(final String error) {
                    // Failures are only logged. No retry and no state change follow.
                    Logger.logError(new Exception(String.format("Failed install conversion data loading with message: %s", error)));
                }

                @Override
                public void onAppOpenAttribution(final Map<String, String> data) {
                    handleDeepLink(data);
                    applyAttributionData(data);
                }

                @Override
                public void onAttributionFailure(final String error) {
                    Logger.logError(new Exception(String.format("Failed install attribution data loading with message: %s", error)));
                }
            };
}
