/*
 * Base for reply payloads: Gson fills in the status and keeps the response as an untyped
 * JsonObject, and being open lets subclasses add their own fields.
 */
package com.solritra.broker.data.websockets.phoenix.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

open class PhoenixBaseReplyPayload : PhoenixWebServiceData() {

    // Filled in by Gson via reflection
    @SerializedName("status")
    var status: PhoenixReplyStatus? = null
        /**
         * Gson writes the field directly by reflection, so private set only blocks Kotlin callers;
         * it stays null if the key is missing.
         */
        private set

    @SerializedName("response")
    var response: JsonObject? = null
        private set

    enum class PhoenixReplyStatus {
        /**
         * Gson maps the JSON strings "ok" and "error" to these constants.
         */
        @SerializedName("ok")
        OK,
        @SerializedName("error")
        ERROR;
    }

    override fun toString(): String {
        return "PhoenixBaseReplyPayload(status=$status, response=$response)"
    }
}
