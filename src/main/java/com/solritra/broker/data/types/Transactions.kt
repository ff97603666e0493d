/*
 * Gson-mapped transaction list: JSON key items fills transactions, and count is read separately,
 * so it need not equal the list size.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class Transactions(
        @SerializedName("count") val count: Int,
        @SerializedName("items") val transactions: List<Transaction>
) : BaseResponse.BaseData()
