/*
 * A TimerTask that hops to the UI thread through UiThread.runOnUiThread each time it fires. On
 * that thread it reports the current count to the listener and then advances it, starting from 0.
 */
package com.solritra.broker.ui;

import com.solritra.broker.concurrency.UiThread;

import java.util.TimerTask;

public class PeriodicCounterTask extends TimerTask {
    public interface CounterListener {
        void onTick(int value);
    }

    private final CounterListener listener;
    private int counter;

    public PeriodicCounterTask(CounterListener listener) {
        this.listener = listener;
        counter = 0;
    }

    @Override
    public void run() {
        UiThread.runOnUiThread(() -> {
            listener.onTick(counter);
            // Wraps to 0 after Integer.MAX_VALUE instead of overflowing to a negative value.
            if (counter == Integer.MAX_VALUE) {
                counter = 0;
            } else {
                counter++;
            }
        });
    }
}
