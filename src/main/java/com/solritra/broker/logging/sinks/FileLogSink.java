/*
 * Turns each record into one timestamped text line and hands it to a single-thread executor. On
 * that thread the logs directory is created when needed, append or overwrite is chosen by the
 * current file size, and the line is written along with any stack trace. Timestamps are taken on
 * the caller's thread, so queued records keep the time they were logged rather than the time they
 * were written.
 */
package com.solritra.broker.logging.sinks;

import android.content.Context;
import android.util.Log;

import com.solritra.broker.logging.LogListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends records to logs/app.log in the app's files directory (debuggable builds). Writing
 * happens on one background thread, in the order the records arrive. The file is started anew
 * once it grows past MAX_SIZE.
 */
public class FileLogSink implements LogListener {

    /**
     * 1024 * 1024 = 1,048,576 bytes; the size is checked before each write, so the file can pass
     * this by one record before it is restarted.
     */
    private static final long MAX_SIZE = 1024 * 1024;

    private final File file;
    /**
     * With one worker, writes run strictly one after another, and the dateFormat, which keeps
     * mutable state, is used only on that thread.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLogSink(Context context) {
        // Only the paths are built here; the directory is created lazily in write().
        File dir = new File(context.getFilesDir(), "logs");
        this.file = new File(dir, "app.log");
    }

    public File getFile() {
        return file;
    }

    @Override
    public void onLog(int priority, String tag, String message) {
        // Example: priority 4, tag "Main" and message "start" become "I/Main: start", written
        // after the timestamp.
        write(level(priority) + "/" + tag + ": " + message, null);
    }

    @Override
    public void onError(Throwable throwable) {
        // The throwable's toString gives its class name and message; the stack trace follows on
        // the next lines.
        write("E/Error: " + throwable, throwable);
    }

    private void write(final String line, final Throwable throwable) {
        // Captured on the calling thread, so the time reflects when the record arrived, not when
        // the worker ran.
        final Date now = new Date();
        writer.execute(() -> {
            String time = dateFormat.format(now);
            File dir = file.getParentFile();
            // If the directory is missing and cannot be created, the record is dropped without
            // notice.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            // At or past MAX_SIZE, append is false and FileWriter truncates the file, so the log
            // restarts with this line; a missing file has length 0 and is created.
            boolean append = file.length() < MAX_SIZE;
            try (PrintWriter out = new PrintWriter(new FileWriter(file, append))) {
                out.println(time + " " + line);
                if (throwable != null) {
                    throwable.printStackTrace(out);
                }
            } catch (IOException ignored) {
                // A log sink never throws back into the caller.
            }
        });
    }

    /**
     * Maps priorities 2 to 6 to their letters; ASSERT (7) and any unknown value fall through to
     * "A".
     */
    private static String level(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "A";
        }
    }
}
