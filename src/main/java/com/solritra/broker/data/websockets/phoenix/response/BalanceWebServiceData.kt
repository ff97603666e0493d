/*
 * Holds a balance message that Gson maps from snake_case JSON keys: the trading accounts plus the
 * real and demo balances.
 */
package com.solritra.broker.data.websockets.phoenix.response

import com.solritra.broker.data.types.Account
import com.google.gson.annotations.SerializedName

data class BalanceWebServiceData(
    @SerializedName("trading_accounts")
    val tradingAccounts: List<Account>,
    @SerializedName("balance")
    val balance: Long,
    @SerializedName("balance_version")
    val balanceVersion: Long,
    @SerializedName("demo_balance")
    val demoBalance: Long,
    @SerializedName("demo_balance_version")
    val demoBalanceVersion: Long
) : PhoenixWebServiceData()
