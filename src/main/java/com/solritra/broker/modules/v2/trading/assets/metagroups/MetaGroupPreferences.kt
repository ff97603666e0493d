/*
 * Persists a single integer meta group under one SharedPreferences key and returns the caller's
 * default when nothing is stored.
 */
package com.solritra.broker.modules.v2.trading.assets.metagroups

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable

class MetaGroupPreferences(private val sharedPreferences: SharedPreferences) : Clearable {

    fun getMetaGroup(defaultMetaGroup: Int) = sharedPreferences.getInt(KEY_META_GROUP, defaultMetaGroup)

    fun setMetaGroup(metaGroup: Int) = sharedPreferences.edit().putInt(KEY_META_GROUP, metaGroup).apply()

    /**
     * Removes every entry in these preferences, not only the meta group key.
     */
    override fun clear() = sharedPreferences.edit().clear().apply()

    companion object {
        private const val KEY_META_GROUP = "meta_group"
    }
}
