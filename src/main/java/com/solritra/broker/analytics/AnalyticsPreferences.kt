/*
 * Persists analytics bookkeeping in SharedPreferences. It stores the last A/B test group name and
 * one boolean flag per action key, which is set once the action is marked shown. Callers use the
 * flags to fire one-time events only once, and clear wipes every key in this preferences file.
 */
package com.solritra.broker.analytics

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class AnalyticsPreferences(private val sharedPreferences: SharedPreferences) : Clearable {

    val abTestGroup: String
        get() {
            // Yields an empty string when no group was stored, so any non-empty remote name first
            // differs from it.
            return sharedPreferences.getString(AB_TEST_GROUP, null) ?: ""
        }

    fun isActionNotShown(action: String): Boolean {
        return !sharedPreferences.getBoolean(action, false)
    }

    fun markActionShown(action: String) {
        sharedPreferences
            .edit()
            .putBoolean(action, true)
            .apply()
    }

    fun setAbTestGroup(testGroupName: String) {
        sharedPreferences
            .edit()
            .putString(AB_TEST_GROUP, testGroupName)
            .apply()
    }

    override fun clear() {
        sharedPreferences
            .edit()
            .clear()
            .apply()
    }

    companion object {
        private const val AB_TEST_GROUP = "ab_test_group"
    }
}
