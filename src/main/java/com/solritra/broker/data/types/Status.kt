/*
 * A status group with its threshold, deserialized by Gson and ordered by threshold.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlin.text.capitalize

data class Status(@SerializedName("status_group") val name: String,
            @SerializedName("threshold") val threshold: Long) : BaseResponse.BaseData(), Comparable<Status> {
    companion object {
        const val FREE_STATUS_GROUP: String = "free"
        const val STANDARD_STATUS_GROUP: String = "standard"
        const val VIP_STATUS_GROUP: String = "vip"
        const val GOLD_STATUS_GROUP: String = "gold"

        /**
         * Spells vip fully uppercase (VIP); other names get only the first letter uppercased, e.g.
         * gold becomes Gold.
         */
        fun formatStatus(status: String): String {
            return when (status) {
                "vip" -> status.uppercase()
                else -> status.capitalize()
            }
        }
    }

    /**
     * Compares only threshold, so statuses with different names but equal thresholds compare as 0.
     */
    override fun compareTo(other: Status): Int {
        return if (this.threshold < other.threshold) -1
        else if (this.threshold == other.threshold) 0
        else 1
    }
}
