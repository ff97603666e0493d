/*
 * Posts a callback to the UI thread every 500 ms while started. start() makes a single-thread
 * scheduled executor that fires at once and then at a fixed rate. stop() shuts it down and clears
 * the field so start() can make a fresh one.
 */
package com.solritra.broker.modules.v2.trades.experimental

import com.solritra.broker.concurrency.UiThread
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class PeriodicUpdater(
        update: () -> Unit
) {

    private val task = UpdateTask(update)

    private var executor: ScheduledExecutorService? = null

    fun stop() {
        executor?.shutdown()
        executor = null
    }

    fun start() {
        // A second start() while running is ignored, so only one executor ticks.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor()
            executor?.scheduleAtFixedRate(task, 0, FIXED_RATE, TimeUnit.MILLISECONDS)
        }
    }

    private class UpdateTask(private val update: () -> Unit) : TimerTask() {
        override fun run() {
            UiThread.post(update)
        }
    }

    companion object {
        private const val FIXED_RATE = 500L
    }
}
