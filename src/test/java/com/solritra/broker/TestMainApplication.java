package com.solritra.broker;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The application Robolectric creates in tests (it takes Test&lt;ApplicationName&gt; when one exists). Android installs
 * the manifest's content providers (Firebase, Facebook and Picasso initialisers) before Application.onCreate;
 * Robolectric does not, so this does it first, then runs the app's own onCreate.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo providerInfo : info.providers) {
                    ContentProvider provider = (ContentProvider) Class.forName(providerInfo.name).getDeclaredConstructor().newInstance();
                    provider.attachInfo(this, providerInfo);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("content providers", e);
        }
        super.onCreate();
    }
}
