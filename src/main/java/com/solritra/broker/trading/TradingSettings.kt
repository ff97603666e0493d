/*
 * Keeps trading-related user state in one SharedPreferences file: a day-streak pair, demo
 * balances, a deal counter and a set of boolean flags. Each property reads its key directly on get
 * and writes through its own editor with apply on set, so nothing is cached in this class. clear
 * resets everything at once.
 */
package com.solritra.broker.trading

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class TradingSettings(private val preferences: SharedPreferences) : Clearable {

    /**
     * These strings are what gets stored, so changing one leaves old values unreadable and the
     * getter falls back to its default.
     */
    companion object {
        private const val LAST_DAY_STREAK = "LAST_DAY"
        private const val DAYS_IN_ROW = "DAYS_IN_ROW"
        private const val USER_LAST_DEMO_BALANCE = "USER_LAST_DEMO_BALANCE"
        private const val USER_DEFAULT_DEMO_BALANCE = "USER_DEFAULT_DEMO_BALANCE"
        private const val USER_PROFILE_STATUS_IS_FREE = "USER_PROFILE_STATUS_IS_FREE"
        private const val DEALS_WITHOUT_ALERTS_COUNT = "DEALS_WITHOUT_ALERTS_COUNT"
        private const val IS_FIFTY_PERCENT_BALANCE_ALREADY = "IS_FIFTY_PERCENT_BALANCE_ALREADY"
        private const val IS_HUNDRED_PERCENT_BALANCE_ALREADY = "IS_HUNDRED_PERCENT_BALANCE_ALREADY"
        private const val IS_TWOHUNDRED_PERCENT_BALANCE_ALREADY = "IS_TWOHUNDRED_PERCENT_BALANCE_ALREADY"
        private const val IS_FIVE_DEALS_ALREADY = "IS_FIVE_DEALS_ALREADY"
        private const val IS_TEN_DEALS_ALREADY = "IS_TEN_DEALS_ALREADY"
        private const val IS_THREE_DEALS_ALREADY = "IS_THREE_DEALS_ALREADY"
        private const val IS_NOT_ANYMORE = "IS_NOT_ANYMORE"
        private const val IS_FREE = "IS_FREE"
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after a set sees the new value. Reads 0 when never written.
     */
    var lastDay: Long
        set(value) = preferences.edit().putLong(LAST_DAY_STREAK, value).apply()
        get() = preferences.getLong(LAST_DAY_STREAK, 0)

    var daysInRow: Int
        set(value) = preferences.edit().putInt(DAYS_IN_ROW, value).apply()
        get() = preferences.getInt(DAYS_IN_ROW, 0)

    /**
     * Both balances read 0 when unset, so a stored 0 cannot be told apart from a missing value.
     */
    var userLastDemoBalance: Long
        set(value) = preferences.edit().putLong(USER_LAST_DEMO_BALANCE, value).apply()
        get() = preferences.getLong(USER_LAST_DEMO_BALANCE, 0)

    var userDefaultDemoBalance: Long
        set(value) = preferences.edit().putLong(USER_DEFAULT_DEMO_BALANCE, value).apply()
        get() = preferences.getLong(USER_DEFAULT_DEMO_BALANCE, 0)

    /**
     * "+= 1" is a get followed by a set, each a separate preferences access. For example, 4 is
     * read and 5 is applied.
     */
    var dealsWithoutAlertsCount: Int
        set(value) = preferences.edit().putInt(DEALS_WITHOUT_ALERTS_COUNT, value).apply()
        get() = preferences.getInt(DEALS_WITHOUT_ALERTS_COUNT, 0)

    /**
     * Each flag like this one reads false until it is set.
     */
    var isTenDealsAlready: Boolean
        set(value) = preferences.edit().putBoolean(IS_TEN_DEALS_ALREADY, value).apply()
        get() = preferences.getBoolean(IS_TEN_DEALS_ALREADY, false)

    var isHundredPercentBalanceAlready: Boolean
        set(value) = preferences.edit().putBoolean(IS_HUNDRED_PERCENT_BALANCE_ALREADY, value).apply()
        get() = preferences.getBoolean(IS_HUNDRED_PERCENT_BALANCE_ALREADY, false)

    var isTwoHundredPercentBalanceAlready: Boolean
        set(value) = preferences.edit().putBoolean(IS_TWOHUNDRED_PERCENT_BALANCE_ALREADY, value).apply()
        get() = preferences.getBoolean(IS_TWOHUNDRED_PERCENT_BALANCE_ALREADY, false)

    /**
     * Writes USER_PROFILE_STATUS_IS_FREE, a key separate from the IS_FREE key behind isFree, so it
     * does not change what isFree returns.
     */
    fun setUserProfileStatusIsFree(value: Boolean) =
        preferences.edit().putBoolean(USER_PROFILE_STATUS_IS_FREE, value).apply()

    var isFiveDealsAlready: Boolean
        set(value) = preferences.edit().putBoolean(IS_FIVE_DEALS_ALREADY, value).apply()
        get() = preferences.getBoolean(IS_FIVE_DEALS_ALREADY, false)

    var isFiftyPercentBalanceAlready: Boolean
        set(value) = preferences.edit().putBoolean(IS_FIFTY_PERCENT_BALANCE_ALREADY, value).apply()
        get() = preferences.getBoolean(IS_FIFTY_PERCENT_BALANCE_ALREADY, false)

    var isThreeDealsAlready: Boolean
        get() = preferences.getBoolean(IS_THREE_DEALS_ALREADY, false)
        set(value) {
            preferences.edit()
                    .putBoolean(IS_THREE_DEALS_ALREADY, value)
                    .apply()
        }

    var isNotAnymore: Boolean
        get() = preferences.getBoolean(IS_NOT_ANYMORE, false)
        set(value) {
            preferences.edit()
                    .putBoolean(IS_NOT_ANYMORE, value)
                    .apply()
        }

    /**
     * Unlike the other flags, this one reads true when never written, and again after clear.
     */
    var isFree: Boolean
        get() = preferences.getBoolean(IS_FREE, true)
        set(value) {
            preferences.edit()
                    .putBoolean(IS_FREE, value)
                    .apply()
        }

    /**
     * After this, numbers read 0, flags read false and isFree reads true.
     */
    override fun clear() {
        preferences.edit().clear().apply()
    }
}
