/*
 * Stores one integer message count in SharedPreferences, reading back 0 until a value is written.
 */
package com.solritra.broker.trading

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class AgentMessageStore(private val sharedPreferences: SharedPreferences) : Clearable {

    fun setAgentMessages(agentMessages: Int) {
        sharedPreferences.edit().putInt("AGENT_MESSAGES", agentMessages).apply()
    }

    override fun clear() {
        // Clears every key in these preferences, not just the message count.
        sharedPreferences.edit().clear().apply()
    }

    val agentMessages: Int
        get() {
            return sharedPreferences.getInt("AGENT_MESSAGES", 0)
        }

    companion object {
    }
}
