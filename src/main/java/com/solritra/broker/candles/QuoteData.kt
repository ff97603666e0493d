/*
 * Holds one timestamped quote rate, built from JSON through Gson, from a time and rate, from a
 * copy or from a network quote. Every value constructor floors the time through DateUtils.
 */
package com.solritra.broker.candles

import com.solritra.broker.data.BaseResponse
import com.solritra.broker.data.types.QuoteNetwork
import com.solritra.broker.ui.DateUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

class QuoteData : BaseResponse.BaseData, Timestamped {

    @SerializedName("created_at")
    @get:JvmName("createdAtValue")
    lateinit var createdAt: Date

    // Timestamped is a Java interface, so its getter is implemented as a function.
    override fun getCreatedAt(): Date = createdAt

    /**
     * Stays NaN when a constructor sets only the date.
     */
    var rate: Double = Double.NaN

    constructor() {
    }

    override fun toString(): String {
        return "$createdAt: $rate"
    }

    constructor(date: Date) {
        // Wraps the time in a new Date, so flooring never touches the caller's object.
        this.createdAt = DateUtils.floorMillis(Date(date.time))
    }

    constructor(time: Long, rate: Double) : this(Date(time)) {
        this.rate = rate
    }

    constructor(quoteData: QuoteData) : this(quoteData.createdAt) {
        this.rate = quoteData.rate
    }

    constructor(quote: QuoteNetwork) : this(quote.created_at) {
        this.rate = quote.rate
    }

}
