/*
 * Passes records straight to android.util.Log with the caller's priority and tag; errors go out at
 * ERROR level under the tag "Logger".
 */
package com.solritra.broker.logging.sinks;

import android.util.Log;

import com.solritra.broker.logging.LogListener;

/**
 * Writes every record to logcat (debuggable builds).
 */
public class LogcatLogSink implements LogListener {

    @Override
    public void onLog(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    @Override
    public void onError(Throwable throwable) {
        // Falls back to toString when the message is null, so the line at least names the
        // exception class.
        Log.e("Logger", throwable.getMessage() == null ? throwable.toString() : throwable.getMessage(), throwable);
    }
}
