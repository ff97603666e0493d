/*
 * Gson-mapped download descriptor holding a size, a sha2 string, a direct link and a package name.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class Direct(
        @SerializedName("size") val size: Long,
        @SerializedName("sha2") val sha2: String,
        @SerializedName("direct_link") val directLink: String,
        @SerializedName("package") val packageName: String
)
