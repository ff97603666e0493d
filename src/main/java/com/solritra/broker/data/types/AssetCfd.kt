/*
 * Asset with multipliers, a commission schedule and a trading-tool category, usable on demo and
 * real balances only. update refreshes these three fields only when the source is also an
 * AssetCfd.
 */
package com.solritra.broker.data.types

import android.content.Context
import com.solritra.tournaments.R
import com.google.gson.annotations.SerializedName

class AssetCfd(asset: Asset,
               var multipliers: List<Int>,
               var commissionSchedule: List<AssetCommission>,
               var tradingTool: AssetCfd.TradingToolCFD) : Asset(asset) {

    /**
     * Each constant is read from the JSON string in its SerializedName, which matches its value.
     * The constant also holds a string resource for its display label.
     */
    enum class TradingToolCFD(val value: String,  val nameResId: Int) {
        @SerializedName("forex")
        FOREX("forex", R.string.currency),
        @SerializedName("cryptocurrency")
        CRYPTOCURRENCY("cryptocurrency", R.string.crypto),
        @SerializedName("stocks")
        STOCKS("stocks", R.string.equities),
        @SerializedName("commoditites")
        COMMODITITES("commoditites", R.string.commodities),
        ;
        /**
         * Loads the localized label from the given context and uppercases its first character.
         */
        fun getNameTool(context: Context): String = context.getString(nameResId).capitalize()
    }

    override fun isSupported(balanceType: String): Boolean {
        return when(balanceType) {
            Balance.BalanceType.DEMO,
            Balance.BalanceType.REAL -> true
            else -> false
        }
    }

    /**
     * A source of another Asset kind updates only the base fields and keeps the current
     * multipliers, schedule and tool.
     */
    override fun update(asset: Asset) {
        super.update(asset)
        (asset as? AssetCfd)?.run {
            this@AssetCfd.multipliers = this.multipliers
            this@AssetCfd.commissionSchedule = this.commissionSchedule
            this@AssetCfd.tradingTool = this.tradingTool
        }
    }

    companion object {
        /**
         * Holds the label resource IDs of all four tools, so callers can test whether a resource
         * ID belongs to a CFD category.
         */
        val TRADING_TOOL_CFD: Set<Int> = setOf(
                TradingToolCFD.COMMODITITES.nameResId,
                TradingToolCFD.CRYPTOCURRENCY.nameResId,
                TradingToolCFD.FOREX.nameResId,
                TradingToolCFD.STOCKS.nameResId
        )
    }
}
