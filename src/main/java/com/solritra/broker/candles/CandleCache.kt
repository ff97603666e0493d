/*
 * Keeps candle series per instrument code, fed by REST pages fetched by date and by live quotes
 * pushed over the quote socket. Adding any listener creates a CandleSeries on demand. Adding a
 * quote-update listener also subscribes the code on the socket, and removing the last candles or
 * quote listener unsubscribes it and drops its series. fetchCandles marks a block as requested
 * before the call goes out, and the callback unmarks it on failure so it can be fetched again.
 * Socket disconnects or errors clear every subscribed series' frames and forget the subscriptions.
 */
package com.solritra.broker.candles

import com.solritra.broker.data.rest.api.response.CandlesResponse
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.QuoteNetwork
import com.solritra.broker.data.types.TimeFrame
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.requireNonNullBody
import retrofit2.Call
import retrofit2.Response
import com.solritra.broker.network.socket.ConnectionListener
import com.solritra.broker.network.socket.DataListener
import com.solritra.broker.network.socket.app.QuoteSocketClient
import com.solritra.broker.ui.DateUtils
import java.net.SocketTimeoutException
import java.util.Date

class CandleCache(
    private val api: ApiService,
    private val socketConnector: QuoteSocketClient
) {

    /**
     * Series by instrument code. An entry is created when a listener is added or the socket
     * reports a subscription, and it is removed only by unsubscribe.
     */
    private val entriesByRic = HashMap<String, CandleSeries>()
    /**
     * Codes currently subscribed on the socket, so each one is subscribed at most once. It is also
     * the lock object for the read accessors below.
     */
    private val pendingRics = ArrayList<String>()
    private var errorListener: ErrorListener? = null
    /**
     * The code last passed to fetchCandles. Switching to another code clears this one's frames.
     */
    private var currentRic: String? = null


    interface ErrorListener {
        fun onErrors(errors: List<Error>?)
        fun onError(throwable: Throwable)
    }

    fun removeCandlesListener(ric: String, listener: CandlesListener) {
        entriesByRic[ric]?.removeCandlesListener(listener)
        unsubscribeIfIdle(ric)
    }

    private fun unsubscribeIfIdle(ric: String) {
        // Acts only when the series exists and reports no listeners. A missing series yields null
        // rather than false, so the subscription is left alone.
        if (entriesByRic[ric]?.hasListeners() == false) {
            unsubscribe(ric)
        }
    }

    fun addCandlesListener(ric: String, listener: CandlesListener) {
        if (!entriesByRic.containsKey(ric)) entriesByRic[ric] = CandleSeries(ric)
        entriesByRic[ric]?.addCandlesListener(listener)
    }

    fun removeStatusListener(ric: String, listener: StatusListener) {
        // Unlike the candles and quote removals, this does not check whether the code has become
        // idle.
        entriesByRic[ric]?.removeStatusListener(listener)
    }

    fun addStatusListener(ric: String, listener: StatusListener) {
        if (!entriesByRic.containsKey(ric)) entriesByRic[ric] = CandleSeries(ric)
        entriesByRic[ric]?.addStatusListener(listener)
    }

    fun removeCandleListener(ric: String, listener: CandleUpdateListener) {
        entriesByRic[ric]?.removeQuoteListener(listener)
        unsubscribeIfIdle(ric)
    }

    fun addCandleListener(ric: String, listener: CandleUpdateListener) {
        if (!entriesByRic.containsKey(ric)) entriesByRic[ric] = CandleSeries(ric)
        entriesByRic[ric]?.addQuoteListener(listener)
        // Only quote-update listeners trigger a socket subscription. Candles and status listeners
        // just ensure the series exists.
        subscribe(ric)
    }

    fun subscribe(ric: String) {
        if (!pendingRics.contains(ric)) {
            socketConnector.subscribe(ric)
            pendingRics.add(ric)
        }
    }

    private fun unsubscribe(ric: String) {
        // Does nothing for a code that was never subscribed, so an idle series for such a code
        // stays in the map.
        if (pendingRics.contains(ric)) {
            pendingRics.remove(ric)
            socketConnector.unsubscribe(ric)
            entriesByRic.remove(ric)
        }
    }

    fun unsubscribeAll() {
        // Only frames are cleared, and the socket is not told. Because pendingRics is emptied, the
        // next subscribe call sends a fresh request, while series and their listeners remain.
        for (ric in pendingRics) {
            clearFrames(ric)
        }
        pendingRics.clear()
    }

    fun setErrorListener(listener: ErrorListener) {
        errorListener = listener
    }

    fun clearErrorListener() {
        errorListener = null
    }

    private fun clearFrames(ric: String) {
        val timeFrames = TimeFrame.values()
        for (timeFrame in timeFrames) {
            entriesByRic[ric]?.clear(timeFrame)
        }
    }

    fun getCandles(ric: String, timeFrame: TimeFrame): List<QuoteCandle>? {
        return entriesByRic[ric]?.getCandles(timeFrame)
    }

    fun getLoadedCount(ric: String): Int {
        return entriesByRic[ric]?.precision ?: 0
    }

    fun fetchCandles(ric: String, from: Date, timeFrame: TimeFrame) {
        // With no socket connection the request is dropped silently, and currentRic keeps its old
        // value.
        if (!socketConnector.isSocketConnected) {
            return
        }
        if (ric != currentRic) {
            currentRic?.let { clearFrames(it) }
        }
        currentRic = ric

        // Aligning maps every date inside one block to the same key, so repeated fetches within a
        // block are caught by hasTime.
        val right = BlockAligner.alignToBlock(from, timeFrame)
        val entry = entriesByRic[ric]
        // hasTime covers both loaded and in-flight blocks, since addTime runs before the call and
        // is undone only on failure. When no series exists yet, the request still goes out.
        if (entry?.hasTime(right, timeFrame) == true) return
        requestPage(ric, right, timeFrame)
    }

    private fun requestPage(ric: String, from: Date, timeFrame: TimeFrame, retryCount: Int = 0) {
        val call = api.getCandles(ric, DateUtils.dateFormat().format(from), timeFrame.candleWidthInSeconds)
        val callback = CandlesCallback(ric, from, timeFrame, retryCount)
        // Marked before enqueue so that a second fetchCandles for the same block is ignored while
        // this call runs.
        entriesByRic[ric]?.addTime(from, timeFrame)
        call.enqueue(callback)
    }

    fun getLastCandle(ric: String, timeFrame: TimeFrame): QuoteCandle? {
        // These three reads lock on pendingRics.
        synchronized(pendingRics) {
            return entriesByRic[ric]?.lastCandle(timeFrame)
        }
    }

    fun getCandleAt(ric: String, timeFrame: TimeFrame, index: Int): QuoteCandle? {
        synchronized(pendingRics) {
            val candles = entriesByRic[ric]?.getCandles(timeFrame)
            // Returns a new QuoteCandle built from the stored one, not the stored instance.
            return if (candles != null && candles.size > index) QuoteCandle(candles[index]) else null
        }
    }

    fun getCandleCount(ric: String, timeFrame: TimeFrame): Int {
        synchronized(pendingRics) {
            val candles = entriesByRic[ric]?.getCandles(timeFrame)
            return candles?.size ?: 0
        }
    }

    interface CandlesListener {
        fun onCandles(ric: String, timeFrame: TimeFrame, candles: List<QuoteCandle>)
    }

    interface StatusListener {
        fun onStatus(ric: String, status: Int)
    }

    interface CandleUpdateListener {
        fun onQuoteUpdate(ric: String, data: QuoteData, oldValue: Double, newValue: Double)
    }

    private val quoteListener = object : DataListener<QuoteNetwork> {
        override fun onSubscribed(ric: String) {
            if (!entriesByRic.containsKey(ric)) {
                entriesByRic[ric] = CandleSeries(ric)
            }
        }

        override fun onData(data: QuoteNetwork) {
            applyQuote(data)
        }

        override fun onErrors(errors: List<Error>) {
            reportErrors(errors)
        }
    }

    private fun reportErrors(errors: List<Error>?) {
        errorListener?.onErrors(errors)
    }

    private fun reportError(throwable: Throwable) {
        errorListener?.onError(throwable)
    }

    private inner class CandlesCallback(
        private val ric: String,
        private val requestedDate: Date,
        private val requestedTimeFrame: TimeFrame,
        private val retries: Int) : CodedCallback<CandlesResponse> {
        override fun onResponseWithCode(call: Call<CandlesResponse>, response: Response<CandlesResponse>, httpCode: Int) {
            // A coded response is handled as a failure. The block is unmarked, the error listener
            // gets a null list, and the page is retried.
            entriesByRic[ric]?.removeTime(requestedDate, requestedTimeFrame)
            if (!call.isCanceled) {
                reportErrors(null)
                retry(ric, requestedTimeFrame, requestedDate)
            }

        }

        override fun onResponse(call: Call<CandlesResponse>, response: Response<CandlesResponse>) {
            if (!call.isCanceled) {
                val items = response.requireNonNullBody().data

                // A null or empty data list adds nothing but leaves the block marked, so it is not
                // requested again.
                if (items != null && !items.isEmpty()) {
                    entriesByRic[ric]?.addCandles(items, requestedTimeFrame)
                }
            }
        }

        override fun onFailure(call: Call<CandlesResponse>, t: Throwable) {
            entriesByRic[ric]?.removeTime(requestedDate, requestedTimeFrame)
            if (!call.isCanceled) {
                // The classes are compared exactly, so subclasses of SocketTimeoutException are
                // not retried. The error is reported even when a retry is sent.
                if (SocketTimeoutException::class.java == t.javaClass) {
                    retry(ric, requestedTimeFrame, requestedDate)
                }
                reportError(t)
            }
        }

        private fun retry(ric: String, requestedTimeFrame: TimeFrame, requestedDate: Date) {
            // retries starts at 0, so a block gets the first attempt plus at most five retries.
            // The callback holding retries 5 stops the chain.
            if (retries < 5) {
                val nextRetries = retries + 1
                requestPage(ric, requestedDate, requestedTimeFrame, nextRetries)
            }
        }

    }

    private fun applyQuote(network: QuoteNetwork) {

        // Quotes without a creation time are dropped, and quotes for codes with no series are
        // ignored.
        network.created_at ?: return

        entriesByRic[network.ric]?.applyQuote(network)
    }

    private inner class ConnectionWatcher : ConnectionListener {
        override fun onConnected() {}

        override fun onDisconnected(code: Int, reason: String) {
            // Any disconnect or socket error resets subscriptions so they can be sent again after
            // reconnecting.
            unsubscribeAll()
        }

        override fun onError(throwable: Throwable) {
            unsubscribeAll()
        }
    }

    companion object BlockAligner {
        // Rounds the date down to the start of the time frame's block.
        fun alignToBlock(from: Date, timeFrame: TimeFrame): Date {
            val blockSize = timeFrame.blockSizeInMillis
            // For a block of 60000 ms and a time of 125000 ms, 125000 % 60000 is 5000, giving
            // 120000.
            return Date(from.time - from.time % blockSize)
        }

    }

    /**
     * Runs after quoteListener is initialized, because property initializers and init blocks
     * execute in declaration order, so the listener handed to the socket is not null.
     */
    init {
        socketConnector.addDataListener(quoteListener)
        socketConnector.addListener(ConnectionWatcher())
    }
}
