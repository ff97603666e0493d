/*
 * Reply payload carrying a ric and the cancel_reason key; both stay null when absent.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseReplyPayload
import com.google.gson.annotations.SerializedName

class CanceledCfdDeal : PhoenixBaseReplyPayload() {

    var ric: String? = null

    @SerializedName("cancel_reason")
    var cancelReason: String? = null
}
