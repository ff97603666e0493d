/*
 * Batched response carrying the list of eds deals read from the deals key.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class DealsEds(
        @SerializedName("deals")val deals: List<DealEds>
) : BatchedDataResponse()
