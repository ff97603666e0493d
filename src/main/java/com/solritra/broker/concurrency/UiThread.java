package com.solritra.broker.concurrency;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main (UI) thread.
 */
public final class UiThread {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private UiThread() {
    }

    /**
     * Queues the task on the main thread; it never runs inline, even when called from there.
     */
    public static void post(Runnable task) {
        handler.post(task);
    }

    /**
     * Runs the task now when already on the main thread, otherwise queues it there.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
