/*
 * Gson-mapped tournament prize: a type string plus amounts, each a long value under a string key;
 * Serializable for Java serialization.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TournamentPrize(
        @SerializedName("type") val type: String,
        @SerializedName("amounts") val amounts: Map<String, Long>
) : Serializable
