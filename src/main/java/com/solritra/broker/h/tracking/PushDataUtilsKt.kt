/*
 * Helpers that read push payload maps; "target_data" holds a JSON object of string pairs nested as
 * a string value.
 */
package com.solritra.broker.h.tracking

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun Map<String, String>.buildDeepLink(): String {
    val builder = Uri.Builder()
        .scheme("solritra")
        .authority(this["target"])

    parseTargetData().forEach { (key, value) ->
        builder.appendQueryParameter(key, value)
    }

    return builder.build().toString()
}

/**
 * A null map gives an empty result; a missing "target_data" entry also ends as empty through the
 * elvis fallback.
 */
fun Map<String, String>?.parseTargetData(): Map<String, String> {
    return this?.let {
        Gson().fromJson<Map<String, String>>(
            it["target_data"],
            object : TypeToken<Map<String, String>>() {}.type
        )
    } ?: emptyMap()
}
