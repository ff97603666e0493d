/*
 * Stores a map of string keys to booleans as Gson JSON under one key, and a last-push time as a
 * long under another. getPushMap parses the JSON back through the private TypeToken subclass and
 * returns an empty map when nothing is stored. clear() removes both values.
 */
package com.solritra.broker.modules.common

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PushPreferences(private val prefs: SharedPreferences) : Clearable {

    companion object {
        private const val PREFS_PUSH_MAP = "push_map"
        private const val PREFS_PUSH_LAST_TIME = "push_last_time"
    }

    /**
     * Subclassing TypeToken keeps the generic map type at runtime, so Gson knows the key and value
     * types to rebuild.
     */
    private class PushMapTypeToken : TypeToken<HashMap<String, Boolean>>()

    private val gson = Gson()

    fun setPushMap(pushScreensMap: Map<String, Boolean>) {
        val json = gson.toJson(pushScreensMap)
        prefs.edit().putString(PREFS_PUSH_MAP, json).apply()
    }

    fun getPushMap(): Map<String, Boolean> {
        val json = prefs.getString(PREFS_PUSH_MAP, null)
        json?.let {
            val token = PushMapTypeToken().type
            return gson.fromJson(json, token) as Map<String, Boolean>
        }
        return emptyMap()
    }

    fun setLastPushTime(time: Long) {
        prefs.edit().putLong(PREFS_PUSH_LAST_TIME, time).apply()
    }

    /**
     * 0 is returned when no time has been stored.
     */
    fun getLastPushTime() = prefs.getLong(PREFS_PUSH_LAST_TIME, 0)

    override fun clear() {
        prefs.edit().clear().apply()
    }

}
