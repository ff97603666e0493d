/*
 * Batched response whose cfd_deals JSON array Gson reads into deals.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class CfdDeals(
    @SerializedName(value = "cfd_deals")
    val deals: List<DealCfd>
) :
    BatchedDataResponse()
