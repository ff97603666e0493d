package com.solritra.broker.modules.v2.rate

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

/**
 * What the rate-app offer remembers between runs: how many deals have been won since the last
 * offer, and when the offer was last shown (0 when never).
 */
class RateModel(private val preferences: SharedPreferences) : Clearable {

    var successfulDeals: Int
        get() = preferences.getInt(KEY_SUCCESSFUL_DEALS, 0)
        set(value) = preferences.edit().putInt(KEY_SUCCESSFUL_DEALS, value).apply()

    var lastOfferTime: Long
        get() = preferences.getLong(KEY_LAST_OFFER_TIME, 0L)
        set(value) = preferences.edit().putLong(KEY_LAST_OFFER_TIME, value).apply()

    override fun clear() {
        preferences.edit().remove(KEY_SUCCESSFUL_DEALS).remove(KEY_LAST_OFFER_TIME).apply()
    }

    companion object {
        private const val KEY_SUCCESSFUL_DEALS = "successful_deals"
        private const val KEY_LAST_OFFER_TIME = "last_offer_time"
    }
}
