/*
 * Holds one asset's data, filled by Gson from the JSON keys in the annotations, with the defaults
 * used when a key is absent. The trading-tool settings stay private and are read only through four
 * delegating properties.
 */
package com.solritra.broker.data.types.v3.asset

import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssetNetwork(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("ric")
    var ric: String = "",
    @SerializedName("type")
    var type: Long = 1L,
    @SerializedName("sort")
    var sort: Int = 0,
    @SerializedName("active")
    var active: Boolean = false,
    @SerializedName("icon")
    var icon: Icon? = null,
    @SerializedName("daily")
    var daily: Boolean = false,
    @SerializedName("trading_tools_settings")
    private var tradingToolsSettings: TradingToolsSettings = TradingToolsSettings()
) : PhoenixWebServiceData(){

    /**
     * Copies every field except id from another instance onto this one, so the object keeps its
     * identity while its contents change.
     */
    fun update(asset: AssetNetwork){
        name = asset.name
        ric = asset.ric
        type = asset.type
        tradingToolsSettings = asset.tradingToolsSettings
        sort = asset.sort
        active = asset.active
        icon = asset.icon
        daily = asset.daily
    }

    /**
     * This is computed on each read rather than stored, so after update these properties return
     * the new settings' values.
     */
    val cfd get() = tradingToolsSettings.cfd

    val digitalOption get() = tradingToolsSettings.digitalOption

    val eds get() = tradingToolsSettings.eds

    val option get() = tradingToolsSettings.option

    class Icon : Serializable {
        var url: String? = null
    }
}
