/*
 * Account record read from snake_case JSON keys; name, currency_iso and entity are nullable, while
 * type and both balance fields are non-null.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("balance")
    val balance: Long,
    @SerializedName("balance_version")
    val balanceVersion: Long,
    @SerializedName("currency_iso")
    val currencyIso: String?,
    @SerializedName("entity")
    val entity: Entity?
) : BaseResponse.BaseData()
