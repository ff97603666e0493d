// Stand-in for the AppsFlyer SDK's com.appsflyer.AppsFlyerConversionListener (the SDK is not served
// by the package registry): install and attribution data callbacks.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> data);

    void onInstallConversionFailure(String error);

    void onAppOpenAttribution(Map<String, String> data);

    void onAttributionFailure(String error);
}
