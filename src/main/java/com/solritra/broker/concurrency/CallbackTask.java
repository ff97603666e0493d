/*
 * Base for Runnable jobs that produce a value and hand it to a ResultCallback. Subclasses
 * implement run and call deliverResult. deliverResult wraps the value in a Runnable and posts it
 * to the Handler given at construction. When no Handler was given, it passes the Runnable to
 * Dispatcher.postOnUiThread instead.
 */
package com.solritra.broker.concurrency;

import android.os.Handler;

import com.ixvevio.core.utility.Dispatcher;

import java.util.concurrent.Executor;

public abstract class CallbackTask<ResultType> implements Runnable {
    public interface ResultCallback<ResultType> {
        void onResult(ResultType result);
    }

    private final Handler handler;
    private final ResultCallback<ResultType> callback;
    private final Executor executor;

    protected CallbackTask(Handler handler, ResultCallback<ResultType> callback) {
        this.handler = handler;
        this.callback = callback;
        this.executor = null;
    }

    /**
     * Tasks built this way have no Handler, so their results go through Dispatcher.postOnUiThread.
     */
    protected CallbackTask(ResultCallback<ResultType> callback) {
        this.callback = callback;
        this.handler = null;
        this.executor = null;
    }

    /**
     * Returns early when no callback was set, so a task built with a null callback still runs but
     * reports nothing.
     */
    protected final void deliverResult(final ResultType result) {
        if (this.callback == null)
            return;
        final Runnable r = createDeliveryRunnable(result);
        if (executor != null)
            this.executor.execute(r);
        else if (this.handler != null)
            this.handler.post(r);
        else
            Dispatcher.postOnUiThread(r);
    }

    /**
     * The result is captured in the Runnable, so the callback receives the value passed at
     * delivery time even though it runs later.
     */
    private Runnable createDeliveryRunnable(final ResultType result) {
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onResult(result);
            }
        };
    }
}
