/*
 * Response data holding the batch_key string. Its setter is private, so only deserialization
 * assigns it.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

open class BatchedDataResponse : BaseResponse.BaseData() {
    @SerializedName("batch_key")
    var batchKey: String? = null
        private set
}
