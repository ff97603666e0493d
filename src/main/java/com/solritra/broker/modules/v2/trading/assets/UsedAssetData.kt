package com.solritra.broker.modules.v2.trading.assets

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys trading_tool and ric onto these two fields.
 */
data class UsedAssetData(
    @SerializedName("trading_tool") private val tradingTool: String,
    @SerializedName("ric") val assetRic: String
)
