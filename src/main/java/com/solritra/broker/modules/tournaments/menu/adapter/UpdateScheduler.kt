/*
 * Drives a periodic refresh. start creates a single-thread scheduler that posts update to the UI
 * thread every 500 ms, with no initial delay; stop shuts it down. start does nothing while a
 * scheduler is already set, and calling start after stop creates a new one.
 */
package com.solritra.broker.modules.tournaments.menu.adapter

import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import com.solritra.broker.concurrency.UiThread

/** Runs [update] on the UI thread every 500 ms while started. */
class UpdateScheduler(update: () -> Unit) {

    private val updateTask = UpdateTask(update)

    private var executor: ScheduledExecutorService? = null

    fun stop() {
        executor?.shutdown()
        executor = null
    }

    fun start() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor()
            executor?.scheduleAtFixedRate(updateTask, 0, 500, TimeUnit.MILLISECONDS)
        }
    }

    private class UpdateTask(private val update: () -> Unit) : TimerTask() {

        override fun run() {
            UiThread.post(update)
        }
    }
}
