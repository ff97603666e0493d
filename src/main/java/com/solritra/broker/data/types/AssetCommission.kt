/*
 * Commission percent applied between start and end times held as strings. Reading start or end
 * before assignment throws.
 */
package com.solritra.broker.data.types

import java.io.Serializable

class AssetCommission: Serializable {

    lateinit var end: String

    var percent: Double = 0.0

    lateinit var start: String

    companion object {
        const val TIME_FORMAT = "HH:mm"
        const val TIME_ZONE = "UTC"
    }
}
