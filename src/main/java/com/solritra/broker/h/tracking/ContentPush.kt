/*
 * Holds the id, texts, optional tap intent and icons of one displayed push notification.
 */
package com.solritra.broker.h.tracking

import android.app.PendingIntent
import android.graphics.Bitmap

data class ContentPush(
    val id: Int,
    val title: String,
    val text: String,
    val intent: PendingIntent?,
    val smallIcon: Int? = null,
    val largeIcon: Bitmap? = null
)
