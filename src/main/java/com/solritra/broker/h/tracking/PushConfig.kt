/*
 * Bundles the color, channel id, icon and sound used for push notifications.
 */
package com.solritra.broker.h.tracking

import android.net.Uri

data class PushConfig(
    val color: Int,
    val channelId: String,
    val icon: Int,
    val sound: Uri
)
