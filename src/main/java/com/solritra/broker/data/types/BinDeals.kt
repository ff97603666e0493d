/*
 * Batched response whose binary_option_deals JSON array Gson reads into deals.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class BinDeals(
    @SerializedName(value = "binary_option_deals")
    val deals: List<DealBin>
) :
    BatchedDataResponse()
