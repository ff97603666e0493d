/*
 * Persists the selected channel number in the given SharedPreferences, and returns
 * ChannelType.NARROW's type until a value has been written.
 */
package com.solritra.broker.modules.trading.eds

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable
import com.solritra.broker.modules.trading.channel.ChannelType

class EdsChannelStorage(private val sharedPreferences: SharedPreferences) : Clearable {

    companion object {
        private const val KEY_SELECTED_CHANNEL = "channel.selected.value"
    }

    var selectedChannel: Int
        get() = sharedPreferences.getInt(
            KEY_SELECTED_CHANNEL,
            ChannelType.NARROW.type
        )
        set(value) {
            sharedPreferences.edit().putInt(KEY_SELECTED_CHANNEL, value).apply()
        }

    override fun clear() {
        // Removes every key in this preferences file, not just the selected channel, and apply
        // writes the change asynchronously.
        sharedPreferences.edit().clear().apply()
    }
}
