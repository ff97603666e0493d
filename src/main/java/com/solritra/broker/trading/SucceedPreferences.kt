/*
 * Wraps SharedPreferences with integer reads and writes under caller-chosen keys, plus one success
 * flag. Missing ints read as 0 and the flag reads as false.
 */
package com.solritra.broker.trading

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class SucceedPreferences(private val preferences: SharedPreferences) : Clearable {

    companion object {
        private const val IS_SUCCEED = "IS_SUCCEED"
    }

    /**
     * Removes the flag and every int saved through saveInt.
     */
    override fun clear() {
        preferences.edit().clear().apply()
    }

    fun saveInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun loadInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    fun setSucceed(value: Boolean) {
        preferences.edit()
            .putBoolean(IS_SUCCEED, value)
            .apply()
    }

    fun isSucceed() = preferences.getBoolean(IS_SUCCEED, false)
}
