// Stand-in for the IxveVio charting library (outside code, not served by any registry): IxveVioDebugLogger.
package com.ixvevio.core.utility;

import android.util.Log;

public final class IxveVioDebugLogger {
    private static final IxveVioDebugLogger INSTANCE = new IxveVioDebugLogger();

    public static IxveVioDebugLogger instance() {
        return INSTANCE;
    }

    public void writeLine(String tag, String format, Object... args) {
        if (Log.isLoggable("IxveVio", Log.DEBUG)) Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }

    public void handleException(Throwable e) {
        Log.e("IxveVio", e.getMessage() != null ? e.getMessage() : e.toString(), e);
    }
}
