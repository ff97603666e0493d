/*
 * Internal logging helpers that add a suffix to the tag and put a leading space before the
 * message. Every d and e overload checks shouldLog first, and with that field false they write
 * nothing.
 */
package com.ixlera.sdk.core.utils;

import android.util.Log;

public abstract class Lh {

    protected static final String TAG = "Ixlera SDK";

    /**
     * Set to true to enable every d and e overload; the user-facing logs in IxleraLh do not read
     * it.
     */
    private static final boolean shouldLog = false;

    private static String formatTag(String tag) {
        // Example: tag "Net" becomes "Ixlera SDK~Net".
        return TAG + "~" + tag;
    }

    protected static String formatContent(String content) {
        // Example: "ready" becomes " ready".
        return " " + content;
    }

    public static void d(String tag, String text) {
        if (shouldLog) {
            Log.d(formatTag(tag), formatContent(text));
        }
    }

    /**
     * These overloads tag the log with the caller's simple class name.
     */
    public static void d(Object caller, String text) {
        if (shouldLog) {
            Log.d(formatTag(caller.getClass().getSimpleName()), formatContent(text));
        }
    }

    public static void e(String tag, String text) {
        if (shouldLog) {
            Log.e(formatTag(tag), formatContent(text));
        }
    }

    public static void e(Object caller, String text) {
        if (shouldLog) {
            Log.e(formatTag(caller.getClass().getSimpleName()), formatContent(text));
        }
    }
}
