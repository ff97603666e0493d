package com.solritra.broker.logging;

import java.util.IllegalFormatException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide logger. Messages below the minimum priority are dropped; the rest go to every
 * registered {@link LogListener}. With no listener registered nothing is written anywhere.
 */
public final class Logger {

    private static final List<LogListener> listeners = new CopyOnWriteArrayList<>();

    private static volatile int minLevel = android.util.Log.VERBOSE;

    private Logger() {
    }

    public static void addListener(LogListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(LogListener listener) {
        listeners.remove(listener);
    }

    /**
     * Priorities follow android.util.Log (2 VERBOSE .. 7 ASSERT).
     */
    public static void setMinLevel(int level) {
        minLevel = level;
    }

    /**
     * Logs a message tagged with the simple name of the class; the message is a format string
     * when args are given.
     */
    public static void log(int priority, Class<?> tag, String message, Object... args) {
        dispatch(priority, tag == null ? "Logger" : tag.getSimpleName(), message, args);
    }

    /**
     * A message with no class to tag it; it is tagged "App".
     */
    public static void log(int priority, String message) {
        dispatch(priority, "App", message);
    }

    private static void dispatch(int priority, String tag, String message, Object... args) {
        if (priority < minLevel || listeners.isEmpty()) {
            return;
        }
        String text = format(message, args);
        for (LogListener listener : listeners) {
            listener.onLog(priority, tag, text);
        }
    }

    public static void logError(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        for (LogListener listener : listeners) {
            listener.onError(throwable);
        }
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }
}
