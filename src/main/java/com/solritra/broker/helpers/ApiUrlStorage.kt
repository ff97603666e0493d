/*
 * Keeps one API URL string in the given SharedPreferences under a fixed key.
 */
package com.solritra.broker.helpers

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class ApiUrlStorage(
    private val sharedPreferences: SharedPreferences
) : Clearable {
    fun setApiUrl(routes: String) {
        // commit writes synchronously, so a read made right after sees the new value.
        sharedPreferences.edit().putString(KEY, routes).commit()
    }

    fun getApiUrl(): String? = sharedPreferences.getString(KEY, null)

    override fun clear() {
        // Removes every key in these preferences, not only the URL, and applies the change
        // asynchronously.
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        private const val KEY = "api_url"
    }
}
