/*
 * Typed accessors over one SharedPreferences file for the install data string, whether that data
 * was sent, and an installed flag. Setters write asynchronously with apply(), and getters return
 * null or false for absent keys.
 */
package com.solritra.broker.helpers

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class InstallDataPreferences(private val preferences: SharedPreferences) : Clearable {

    var installData: String?
        get() = preferences.getString(INSTALL_DATA, null)
        set(data) = preferences.edit().putString(INSTALL_DATA, data).apply()

    var isInstallDataSent: Boolean
        get() = preferences.getBoolean(INSTALL_DATA_SEND, false)
        set(send) = preferences.edit().putBoolean(INSTALL_DATA_SEND, send).apply()

    var isInstalled: Boolean
        get() = preferences.getBoolean(INSTALLED, false)
        set(installed) = preferences.edit().putBoolean(INSTALLED, installed).apply()

    override fun clear() {
        // Clears every key in this preferences file, including any not listed below.
        preferences.edit().clear().apply()
    }

    companion object {
        private const val INSTALL_DATA_SEND = "install.data.send"
        private const val INSTALL_DATA = "install_data"
        private const val INSTALLED = "installed"
    }
}
