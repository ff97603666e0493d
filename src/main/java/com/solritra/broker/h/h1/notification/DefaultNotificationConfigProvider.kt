/*
 * Builds the PushConfig for notifications: a fixed channel id, the system notification sound, a
 * resource color and an icon chosen by API level. The color and icon are open so that subclasses
 * can replace them.
 */
package com.solritra.broker.h.h1.notification

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import com.solritra.broker.h.tracking.PushConfig
import com.solritra.tournaments.R

open class DefaultNotificationConfigProvider(private val context: Context) : ConfigProvider {
    private val channelId = "default"

    override fun provide(): PushConfig = PushConfig(
            color = color,
            channelId = channelId,
            icon = getIconResId(),
            sound = defaultSound)

    private val defaultSound: Uri get() = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    protected open val color: Int get() = ContextCompat.getColor(context, R.color.colorNotification)

    protected open fun getIconResId(): Int = when {
        // On API 23 (Marshmallow) and later it uses one drawable, and on older versions the white
        // variant.
        isMarshmallowOrLater() -> R.drawable.ic_system_notifcations
        else -> R.drawable.ic_system_notifications_white
    }

    protected fun isMarshmallowOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    companion object
}
