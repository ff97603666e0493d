/*
 * Logs messages meant for SDK users under the shared tag, gated by a runtime flag that
 * setUserDebugMode sets. That flag is separate from the shouldLog switch in Lh.
 */
package com.ixlera.sdk.core.utils;

import android.util.Log;

public class IxleraLh extends Lh
{
    /**
     * Defaults to false, so nothing is logged until debug mode is turned on.
     */
    private static boolean isUserDebugModeEnabled;

    public static void setUserDebugMode(boolean debugMode) {
        isUserDebugModeEnabled = debugMode;
    }

    public static void logUserError(String text) {
        if (isUserDebugModeEnabled) {
            Log.e(TAG, formatContent(text));
        }
    }

    public static void logUserDebug(String text) {
        if (isUserDebugModeEnabled) {
            Log.d(TAG, formatContent(text));
        }
    }

    public static void logUserWarning(String text) {
        if (isUserDebugModeEnabled) {
            Log.w(TAG, formatContent(text));
        }
    }
}
