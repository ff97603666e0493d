/*
 * Stores in SharedPreferences the last time a soft-update prompt was shown.
 */
package com.solritra.broker.helpers

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable
import java.util.Date

class SoftUpdateStorage(private val preferences: SharedPreferences) : Clearable {

    var lastDisplayDate: Date
        get() = Date(preferences.getLong(SOFT_UPDATE_LAST_DISPLAY_DATE, 0))
        set(date) {
            preferences.edit().putLong(SOFT_UPDATE_LAST_DISPLAY_DATE, date.time).apply()
        }

    override fun clear() {
        // This wipes the entire preferences file passed in, not only the date key.
        preferences.edit().clear().apply()
    }

    companion object {
        private const val SOFT_UPDATE_LAST_DISPLAY_DATE = "soft.update.last.display.date"
    }
}
