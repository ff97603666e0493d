/*
 * Three states, each mapped by Gson from a lowercase JSON string.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

enum class State {
    @SerializedName("active") ACTIVE,
    @SerializedName("frozen") FROZEN,
    @SerializedName("broken") BROKEN
}
