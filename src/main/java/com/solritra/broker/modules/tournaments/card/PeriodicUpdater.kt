/*
 * Runs a callback every 500 ms, starting immediately. A single background scheduler thread only
 * hands the callback to UiThread.post. start does nothing while a scheduler exists, and stop shuts
 * it down and clears it, so the next start creates a fresh one.
 */
package com.solritra.broker.modules.tournaments.card

import com.solritra.broker.concurrency.UiThread
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class PeriodicUpdater(update: () -> Unit) {
    private val task: UpdateTask = UpdateTask(update)
    private var executor: ScheduledExecutorService? = null

    fun start() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor().apply {
                scheduleAtFixedRate(task, 0, 500, TimeUnit.MILLISECONDS)
            }
        }
    }

    fun stop() {
        executor?.shutdown()
        executor = null
    }

    private class UpdateTask(private val update: () -> Unit) : TimerTask() {
        override fun run() {
            UiThread.post(update)
        }
    }
}
