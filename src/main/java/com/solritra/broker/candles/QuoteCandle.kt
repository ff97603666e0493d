/*
 * Models one price candle (open, high, low, close) that opens at a given time and grows from quote
 * ticks. Gson fills the fields from JSON, and the constructors build candles from a time, from set
 * values, from a copy or from one quote. The firstTick flag links reset and update: reset arms it,
 * and the next update then replaces open, high and low instead of extending them.
 */
package com.solritra.broker.candles

import com.solritra.broker.data.BaseResponse
import com.solritra.broker.data.types.QuoteNetwork
import com.solritra.broker.ui.DateUtils
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Gson magic inclusive.
 * Managed initialization ;)
 */
class QuoteCandle : BaseResponse.BaseData, Timestamped {

    /**
     * Lateinit: the no-arg constructor leaves it unset, so reading it (getCreatedAt, toString,
     * isAtOrBefore) fails until Gson or another constructor assigns it.
     */
    @SerializedName("created_at")
    @get:JvmName("createdAtValue")
    lateinit var createdAt: Date

    // Timestamped is a Java interface, so its getter is implemented as a function.
    override fun getCreatedAt(): Date = createdAt

    @SerializedName("open")
    var open: Double = Double.NaN
        private set

    @SerializedName("high")
    var high: Double = Double.NaN

    @SerializedName("low")
    var low: Double = Double.NaN

    @SerializedName("close")
    var close: Double = Double.NaN

    /**
     * Starts true. Every constructor that takes values clears it, so later updates extend the
     * copied range.
     */
    private var firstTick: Boolean = true

    constructor() {
    }

    /**
     * For example, reset(10.0) gives open, close, high and low all 10.0, and the next update drops
     * them.
     */
    fun reset(value: Double) {
        this.open = value
        this.close = value
        this.high = this.open
        this.low = this.open
        this.firstTick = true
    }

    val direction: TrendDirection
        get() {
            // NaN compares false both ways, so an untouched candle reports Tie.
            return when {
                close > open -> TrendDirection.Bull
                close < open -> TrendDirection.Bear
                else -> TrendDirection.Tie
            }
        }

    override fun toString(): String {
        val format = SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault())
        return format.format(createdAt)
    }

    enum class TrendDirection {
        Bear, Bull, Tie
    }

    /**
     * True when quoteTime is not later than the candle start. A candle created at 1000 ms accepts
     * a quote at 1000 but not one at 1001.
     */
    fun isAtOrBefore(quoteTime: Date): Boolean {
        return quoteTime.time <= createdAt.time
    }

    fun update(quote: QuoteNetwork) {
        // For example, reset(10) then a 12 tick sets open, high and low to 12. A later 9 tick
        // keeps high at 12 and lowers low to 9.
        if (open.isNaN() || firstTick) {
            open = quote.rate
        }
        close = quote.rate
        if (!high.isNaN()) {
            if (high < quote.rate || firstTick) high = quote.rate
        } else {
            high = quote.rate
        }
        if (!low.isNaN()) {
            if (low > quote.rate || firstTick) low = quote.rate
        } else {
            low = quote.rate
        }
        firstTick = false
    }

    constructor(createdAt: Date) {
        this.createdAt = DateUtils.floorMillis(createdAt)
    }

    constructor(orig: QuoteCandle) : this(orig.createdAt) {
        this.open = orig.open
        this.close = orig.close
        this.high = orig.high
        this.low = orig.low
        this.firstTick = false
    }

    fun hasSameOhlc(other: QuoteCandle): Boolean {
        // Double == is false for NaN, so two candles that still have NaN fields never match.
        return this.open == other.open &&
                this.high == other.high &&
                this.low == other.low &&
                this.close == other.close
    }

    constructor(openDate: Date, open: Double, high: Double, low: Double, close: Double) :
            this(openDate) {
        this.open = open
        this.high = high
        this.low = low
        this.close = close
        this.firstTick = false
    }

    constructor(quote: QuoteNetwork, openDate: Date) : this(openDate) {
        this.open = quote.rate
        this.high = quote.rate
        this.low = quote.rate
        this.close = quote.rate
        this.firstTick = false
    }
}
