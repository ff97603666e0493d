package com.solritra.broker.ui

import android.content.Context
import android.content.pm.PackageManager
import com.solritra.broker.logging.Logger

object AppChannel {
    /**
     * Returns the application identifier, suffixed with the distribution channel
     * read from the manifest meta-data entry "CHANNEL" when one is set.
     */
    @JvmStatic
    fun getAppIdentifier(context: Context): String {
        val channel = getChannelFromMetadata(context)
        // A missing or empty channel yields the bare identifier. Otherwise the channel follows a
        // hyphen.
        return if (channel.isEmpty()) "com.solritra.tournaments" else "com.solritra.tournaments-" + channel
    }

    @JvmStatic
    fun getChannelFromMetadata(context: Context): String {
        try {
            // metaData is null when the manifest declares none. The resulting NullPointerException
            // is caught, and the channel is treated as empty.
            val metaData = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData
            return metaData.getString("CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.logError(e)
        } catch (e: NullPointerException) {
            Logger.logError(e)
        }
        return ""
    }
}
