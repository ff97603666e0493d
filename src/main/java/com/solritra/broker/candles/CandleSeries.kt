/*
 * Keeps candle lists for one instrument, one list per time frame, fills them from history batches
 * and live quotes, and notifies listeners. History batches go through addCandles, which finds an
 * insertion index with indexFor, fills missing slots with alignedCandles and createFilledCandle,
 * then inserts the result and notifies. Live quotes go through applyQuote, which updates
 * precision, updates or extends the last candle of every frame through applyToFrame and fillGap,
 * and then publishes the quote unless it is older than the stored one. timesByFrame is a separate
 * set of dates per frame that callers keep through addTime, hasTime and removeTime.
 */
package com.solritra.broker.candles

import com.solritra.broker.data.types.QuoteNetwork
import com.solritra.broker.data.types.TimeFrame
import java.util.Date
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CandleSeries constructor(private val ric: String) {
    /**
     * The init block puts an empty entry here and in candlesByFrame for every TimeFrame value, so
     * a lookup by any frame finds a collection.
     */
    private val timesByFrame = hashMapOf<TimeFrame, TreeSet<Date>>()
    private val candlesByFrame = hashMapOf<TimeFrame, ArrayList<QuoteCandle>>()

    private var ask = Double.NaN
    private var bid = Double.NaN
    private var quote: QuoteData? = null
    var precision = 0
        private set

    /**
     * Copy-on-write lists iterate over a snapshot, so a listener may add or remove listeners while
     * a notification is running.
     */
    private val statusListeners = CopyOnWriteArrayList<CandleCache.StatusListener>()
    private val candlesListeners = CopyOnWriteArrayList<CandleCache.CandlesListener>()
    private val quoteListeners = CopyOnWriteArrayList<CandleCache.CandleUpdateListener>()

    /**
     * Returns a new QuoteCandle built from the frame's last candle, or null when that frame has no
     * candles yet.
     */
    fun lastCandle(frame: TimeFrame) = candlesByFrame[frame]?.lastOrNull()?.let { QuoteCandle(it) }

    init {
        TimeFrame.values().forEach { frame ->
            timesByFrame[frame] = TreeSet()
            candlesByFrame[frame] = arrayListOf()
        }
    }

    fun removeQuoteListener(listener: CandleCache.CandleUpdateListener) {
        quoteListeners.remove(listener)
    }

    fun addQuoteListener(listener: CandleCache.CandleUpdateListener) {
        // A listener that is already registered is not added a second time, so it is notified once
        // per event.
        if (listener !in quoteListeners) {
            quoteListeners.add(listener)
        }
    }

    fun removeCandlesListener(listener: CandleCache.CandlesListener) {
        candlesListeners.remove(listener)
    }

    fun addCandlesListener(listener: CandleCache.CandlesListener) {
        if (listener !in candlesListeners) {
            candlesListeners.add(listener)
        }
    }

    fun removeStatusListener(listener: CandleCache.StatusListener) {
        statusListeners.remove(listener)
    }

    fun addStatusListener(listener: CandleCache.StatusListener) {
        if (listener !in statusListeners) {
            statusListeners.add(listener)
        }
    }

    /**
     * Status listeners are not counted here.
     */
    fun hasListeners() = candlesListeners.isNotEmpty() || quoteListeners.isNotEmpty()

    fun removeTime(date: Date, frame: TimeFrame) {
        timesByFrame[frame]?.remove(date)
    }

    fun hasTime(date: Date, frame: TimeFrame) = timesByFrame[frame]?.contains(date) ?: false

    fun addTime(date: Date, frame: TimeFrame) {
        timesByFrame[frame]?.add(date)
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this series.
     */
    fun getCandles(frame: TimeFrame) = candlesByFrame[frame]

    /**
     * An empty batch does nothing. When alignment yields no candles, the first candle's time is
     * dropped from timesByFrame instead.
     */
    fun addCandles(candles: List<QuoteCandle>, frame: TimeFrame) {
        if (candles.isNotEmpty()) {
            val index = indexFor(candles.first(), frame)
            val aligned = alignedCandles(candles, index, frame)
            if (aligned.isNotEmpty()) {
                // Candles are inserted before the element at index; existing candles are not
                // replaced.
                candlesByFrame[frame]?.addAll(index, aligned)
                notifyCandlesListeners(aligned, frame)
            } else {
                removeTime(candles.first().createdAt, frame)
            }
        }
    }

    fun clear(frame: TimeFrame) {
        timesByFrame[frame]?.clear()
        candlesByFrame[frame]?.clear()
    }

    fun applyQuote(quote: QuoteNetwork) {
        // Status listeners fire only when the quote carries a precision that differs from the
        // current one.
        quote.precision?.let {
            if (it != precision) {
                precision = it
                notifyStatusListeners()
            }
        }

        // Every frame is updated before the age check below, so an older quote still changes the
        // candles and ask/bid.
        candlesByFrame.forEach { applyToFrame(quote, it.key, it.value) }

        ask = quote.ask ?: Double.NaN
        bid = quote.bid ?: Double.NaN

        // ignore quotes older than the current one
        this.quote?.let { if (it.createdAt.time > quote.created_at.time) return }
        this.quote = QuoteData(quote)
        notifyQuoteListeners()
    }

    private fun applyToFrame(quote: QuoteNetwork, frame: TimeFrame, candles: ArrayList<QuoteCandle>) {
        val changed = arrayListOf<QuoteCandle>()
        val last = candles.lastOrNull()
        if (last == null) {
            val item = newCandle(quote, frame)
            candles.add(item)
            changed.add(item)
        } else {
            // If the last candle passes isAtOrBefore for the quote time, it is updated in place.
            // Otherwise gap candles and a new candle are appended in time order.
            if (last.isAtOrBefore(quote.created_at)) {
                last.update(quote)
                changed.add(last)
            } else {
                fillGap(last, quote, frame).takeIf { it.isNotEmpty() }?.also { changed.addAll(it) }
                newCandle(quote, frame).also { changed.add(it) }
                candles.addAll(changed)
            }
        }

        notifyCandlesListeners(changed, frame)
    }

    private fun fillGap(last: QuoteCandle, quote: QuoteNetwork, frame: TimeFrame): List<QuoteCandle> {
        val list = arrayListOf<QuoteCandle>()
        val sizeOfFrame = frame.toMillis()
        // Start of the slot after the last candle. For example, with a frame of 60000 ms and a
        // last candle at 125000: 125000 - 5000 + 60000 = 180000. Slots below the quote time are
        // each filled with the last close.
        val frameTime = last.createdAt.time - (last.createdAt.time % sizeOfFrame) + sizeOfFrame
        (frameTime until quote.created_at.time step sizeOfFrame.toLong()).map {
            // fill the gap because miss the quote
            QuoteCandle(Date(it)).also { item -> item.reset(last.close) }.also { item -> list.add(item) }
        }
        return list
    }

    private fun newCandle(quote: QuoteNetwork, frame: TimeFrame): QuoteCandle {
        var time = quote.created_at.time
        // Rounds down to the frame boundary and, except for ONE_SECOND, moves to the next
        // boundary. For example, a quote at 125000 with a 60000 ms frame gives 180000.
        time -= time % frame.toMillis()
        if (TimeFrame.ONE_SECOND == frame) {
            // do nothing!!!
        } else {
            time += frame.toMillis()
        }
        return QuoteCandle(quote, Date(time))
    }

    private fun indexFor(candle: QuoteCandle, frame: TimeFrame): Int {
        // Looks for the candle one frame before the batch start. When it is missing, binarySearch
        // returns -(insertion point)-1. For example, with stored times 0, 60000, 120000 and a
        // start of 240000, the search for 180000 returns -4, which gives index 3. When the frame
        // has no list, the index is 0.
        val previousFrameTime = candle.createdAt.time - frame.toMillis()
        val index = candlesByFrame[frame]?.binarySearch {
            if (previousFrameTime > it.createdAt.time) - 1 else if (previousFrameTime < it.createdAt.time) 1 else 0
        } ?: 0
        return if (index < 0) abs(index) - 1 else index
    }

    private fun alignedCandles(candles: List<QuoteCandle>, index: Int, frame: TimeFrame): List<QuoteCandle> {
        // Slots run from the block-aligned start up to, but not including, last. If a stored
        // candle lies after the start, last is capped at one block past the start.
        val first = CandleCache.BlockAligner.alignToBlock(candles.first().createdAt, frame).time
        val last = lastCandle(frame)?.let {
            if (first < it.createdAt.time) {
                min(frame.blockSizeInMillis + first, it.createdAt.time)
            } else {
                candles.last().createdAt.time
            }
        } ?: candles.last().createdAt.time

        val list = ArrayList<QuoteCandle>(max(0L, (last - first) / frame.toMillis() - 1L).toInt())
        // candleIndex points at the next unused supplied candle. Each slot either takes that
        // candle and advances, or gets a filled candle.
        var candleIndex = 0
        (first until last step frame.toMillis().toLong()).forEach { time ->
            candleIndex = if (candles.get(candleIndex).createdAt.time != time) {
                // no candle for this time slot: create a filled one
                list.add(createFilledCandle(time, candleIndex, frame, index, candles))
                candleIndex
            } else {
                // candle matches the time slot
                list.add(candles.get(candleIndex))
                candleIndex + 1
            }
            // Clamping keeps candles.get(candleIndex) in range once every supplied candle is used;
            // later slots keep comparing against the last one.
            candleIndex = min(candleIndex, candles.size - 1)
        }
        return list
    }

    private fun createFilledCandle(time: Long, candleIndex: Int, frame: TimeFrame, index: Int, candles: List<QuoteCandle>): QuoteCandle {
        val created = QuoteCandle(Date(time))
        // At candleIndex 0 the close comes from the stored candle at the insertion index. The
        // elvis branch runs only when the frame has no list, and a list that is too short leaves
        // the candle unreset. At later slots the close comes from the previous supplied candle.
        when (candleIndex) {
            0 -> getCandles(frame)?.let {
                if (it.size > index) {
                    created.reset(it.get(index).close)
                }
            } ?: created.reset(candles.get(candleIndex).close)
            else -> created.reset(candles.get(candleIndex - 1).close)
        }
        return created
    }

    private fun notifyStatusListeners() {
        statusListeners.forEach { it.onStatus(ric, precision) }
    }

    private fun notifyCandlesListeners(candles: List<QuoteCandle>, frame: TimeFrame) {
        candlesListeners.forEach { it.onCandles(ric, frame, candles) }
    }

    private fun notifyQuoteListeners() {
        // The only caller runs after quote has been set, so the non-null assertion holds there.
        quoteListeners.forEach { it.onQuoteUpdate(ric, quote!!, ask, bid) }
    }
}
