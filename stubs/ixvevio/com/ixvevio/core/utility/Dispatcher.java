// Stand-in for the IxveVio charting library (outside code, not served by any registry): Dispatcher.
package com.ixvevio.core.utility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class Dispatcher {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Dispatcher() {
    }

    public static void postOnUiThread(Runnable action) {
        HANDLER.post(action);
    }

    public static void postDelayedOnUiThread(Runnable action, long delayMillis) {
        HANDLER.postDelayed(action, delayMillis);
    }

    public static void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else HANDLER.post(action);
    }

    public static class RequestLayoutRunnable implements Runnable {
        private final View view;

        public RequestLayoutRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.requestLayout();
        }
    }
}
