package com.solritra.broker.start;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: Robolectric creates the application (TestMainApplication, which sets up the
 * manifest's content providers before MainApplication.onCreate runs).
 */
public final class AndroidBoot {
    private AndroidBoot() {
    }

    public static Context start() {
        return RuntimeEnvironment.getApplication();
    }
}
