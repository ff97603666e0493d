/*
 * Stores a map from account name to used-asset lists as one JSON string in shared preferences,
 * using Gson. Each read parses the whole map, and each write replaces the string through an
 * asynchronous apply.
 */
package com.solritra.broker.modules.v2.trading.assets.repository

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable
import com.solritra.broker.modules.v2.trading.assets.AssetsHolder
import com.solritra.broker.modules.v2.trading.assets.UsedAssetData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FavoriteAssetsStorage(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : AssetsHolder, Clearable {

    /**
     * Clears every key in this preferences file, not just the favourites entry.
     */
    override fun clear() {
        preferences.edit()
            .clear()
            .apply()
    }

    override fun getAssetsByGroup(): MutableMap<String, MutableList<UsedAssetData>> {
            // A missing key and an empty string both return a new empty map without calling Gson.
            val json = preferences.getString(FAVORITE_ASSETS, null) ?: ""
            return if (json.isEmpty())
                mutableMapOf()
            else gson.fromJson(json, assetDataType)
        }

    override fun setAssetsByGroup(assets: Map<String, List<UsedAssetData>>) {
            val json = gson.toJson(assets)
            preferences.edit()
                .putString(FAVORITE_ASSETS, json)
                .apply()
        }

    companion object {
        private const val FAVORITE_ASSETS = "favorite_assets"

        /**
         * Built once so that Gson keeps the generic map and list types when it parses.
         */
        private val assetDataType = object : TypeToken<Map<String, List<UsedAssetData>>>() {}.type
    }
}
