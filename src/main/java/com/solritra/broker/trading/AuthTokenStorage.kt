/*
 * Stores one token string in the given SharedPreferences, and reads return null until a token has
 * been saved.
 */
package com.solritra.broker.trading

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class AuthTokenStorage(private val preferences: SharedPreferences) : Clearable {

    companion object {
        private const val TOKEN = "token"
    }

    /**
     * Removes every key in this preferences file, not only the token.
     */
    override fun clear() {
        preferences.edit().clear().apply()
    }

    fun setToken(token: String) {
        preferences.edit().putString(TOKEN, token).apply()
    }

    fun getToken(): String? = preferences.getString(TOKEN, null)

}
