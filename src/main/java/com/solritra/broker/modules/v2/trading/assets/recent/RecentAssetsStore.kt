/*
 * Persists the map from account to assets as one JSON string under a single preferences key. Gson
 * with a type token turns it back into typed lists, and a missing or empty value yields a new
 * empty mutable map.
 */
package com.solritra.broker.modules.v2.trading.assets.recent

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable
import com.solritra.broker.modules.v2.trading.assets.AssetsHolder
import com.solritra.broker.modules.v2.trading.assets.UsedAssetData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class RecentAssetsStore(private val preferences: SharedPreferences,
                        private val gson: Gson) : AssetsHolder, Clearable {
    companion object {
        /**
         * The TypeToken keeps the generic element type, which erasure would otherwise lose, so
         * list entries come back as UsedAssetData.
         */
        private val JSON_ASSET_DATA_TYPE: Type = object : TypeToken<Map<String, List<UsedAssetData>>>() {}.type
    }

    override fun setAssetsByGroup(assets: Map<String, MutableList<UsedAssetData>>) {
        val json = gson.toJson(assets)
        // apply() commits in memory at once and writes to disk in the background.
        preferences.edit().putString("recent_assets", json).apply()
    }

    override fun clear() {
        // Clears every key in these preferences, not only the recent-assets entry.
        preferences.edit().clear().apply()
    }

    override fun getAssetsByGroup(): MutableMap<String, MutableList<UsedAssetData>> {
        // A missing key becomes "", so both the absent and the empty case take the empty-map
        // branch.
        return (preferences.getString("recent_assets", null) ?: "")
            .let { assetsJson ->
                if (assetsJson.isEmpty()) mutableMapOf()
                else gson.fromJson(assetsJson, JSON_ASSET_DATA_TYPE)
            }
    }
}
