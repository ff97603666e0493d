/*
 * Wraps the binary_option_deals JSON list as a BatchedDataResponse for Gson.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

class TournamentDeals constructor(
    @SerializedName("binary_option_deals")
    val deals: List<DealTournament>
) : BatchedDataResponse()
