package com.solritra.broker.logging;

/**
 * A sink that {@link Logger} hands every accepted record to. Sinks are added once at start-up
 * (MainApplication.runStartupTasks) and receive records from any thread.
 */
public interface LogListener {

    /**
     * A message at the given android.util.Log priority, already formatted.
     */
    void onLog(int priority, String tag, String message);

    /**
     * An error passed to {@link Logger#logError(Throwable)}.
     */
    void onError(Throwable throwable);
}
