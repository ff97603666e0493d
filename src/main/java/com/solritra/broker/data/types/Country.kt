/*
 * Gson-mapped, serializable country record pairing a code with its localized display name.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Country(val code: String,
                   @SerializedName("localized_name") var localizedName: String) : Serializable
