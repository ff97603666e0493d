package com.solritra.broker.trading

import java.util.Calendar
import java.util.concurrent.TimeUnit

class ZoomThrottle {
    private val chartEventsListeners = ArrayList<ZoomListener>()
    private var zoomCount = 0 // The count of zooms.
    private var lastResetMillis: Long = 0 // Last zoom count reset time in milliseconds.
    fun addChartEventsListener(listener: ZoomListener) {
        if (!chartEventsListeners.contains(listener)) {
            chartEventsListeners.add(listener)
        }
    }

    fun removeChartEventsListener(listener: ZoomListener) {
        chartEventsListeners.remove(listener)
    }

    /**
     * Counts a zoom and passes it on to all registered listeners once more than 5 zooms were counted
     * and more than 30 seconds have passed since the last time the listeners were notified.
     *
     * @param type type of zoom
     */
    fun onZoom(type: ZoomEvent) {
        zoomCount++
        // Only after more than 5 zooms, and at most once per 30 seconds, are the listeners notified.
        if (zoomCount > 5) {
            val now = Calendar.getInstance()
            // lastResetMillis starts at 0, so the 6th zoom always notifies. Within 30 s the count
            // keeps growing, and the first zoom after the window fires at once. Exactly 30000 ms
            // does not count.
            if (now.timeInMillis - lastResetMillis > THROTTLE_TIME) {
                zoomCount = 0
                lastResetMillis = Calendar.getInstance().timeInMillis

                chartEventsListeners.forEach {
                    // Only the type of the triggering zoom is passed on.
                    it.onZoomEvent(type)
                }
            }
        }
    }

    enum class ZoomEvent {
        /**
         * Zoom In.
         */
        ZOOM_IN,

        /**
         * Zoom Out.
         */
        ZOOM_OUT
    }

    /**
     * Listener that receives the throttled zoom events of the chart.
     */
    interface ZoomListener {

        /**
         * @param zoomEvent zoom event on the chart.
         */
        fun onZoomEvent(zoomEvent: ZoomEvent)
    }

    companion object {
        private val THROTTLE_TIME = TimeUnit.SECONDS.toMillis(30)
    }
}
