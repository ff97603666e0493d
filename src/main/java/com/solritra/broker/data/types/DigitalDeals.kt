/*
 * Batched response carrying the list of digital deals read from the deals key.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class DigitalDeals(
    @SerializedName("deals") val deals: List<DealDigital>
) : BatchedDataResponse()
