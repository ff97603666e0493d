/*
 * Request body with a token and a bundle_id; device is filled with a fixed platform string unless
 * the caller passes another value.
 */
package com.solritra.broker.data.rest.api.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubscribePushRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("bundle_id")
    val bundleId: String,
    @SerializedName("device")
    val device: String = DEVICE_TYPE_MOBILE,
) : Serializable {
    companion object {
        private const val DEVICE_TYPE_MOBILE = "android"
    }
}
