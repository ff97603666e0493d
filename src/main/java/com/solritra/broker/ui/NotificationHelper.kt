/*
 * Builds and posts app notifications and the PendingIntents they open. Construction reads the
 * channel settings from the ConfigProvider once. On Android O and later it also registers a
 * low-importance channel without vibration. showPushNotification then posts to that channel id,
 * while createViewIntent opens a URL and createPushIntent reopens the splash screen carrying the
 * push data.
 */
package com.solritra.broker.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.solritra.broker.modules.splash.SplashScreenActivity
import com.solritra.broker.h.tracking.ContentPush
import com.solritra.broker.h.h1.notification.ConfigProvider
import com.solritra.tournaments.R
import java.util.Properties

class NotificationHelper(notificationRepository: ConfigProvider,
                         private val context: Context,
                         private val notificationManagerCompat: NotificationManagerCompat,
                         private val notificationManager: NotificationManager) {

  /**
   * Read once, and both the channel and every notification use this object's channel id, so they
   * match.
   */
  private val channelProvider = notificationRepository.provide()

  init {
    // On O and later a notification posts to a channel id that must already exist, hence the
    // channel is created during construction.
    createChannel()
  }

  private fun createChannel() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      val name = context.getString(R.string.name)
      val id = channelProvider.channelId
      val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
      channel.enableVibration(false)
      notificationManager.createNotificationChannel(channel)
    }
  }

  fun cancelAll() {
    notificationManagerCompat.cancelAll()
  }

  fun showPushNotification(contentPush: ContentPush) {
    // A push without its own small icon falls back to the channel's icon.
    val smallIcon = contentPush.smallIcon ?: channelProvider.icon
    val builder = NotificationCompat.Builder(context, channelProvider.channelId)
        .setSound(channelProvider.sound)
        .setSmallIcon(smallIcon)
        .setColor(channelProvider.color)
        .setLargeIcon(contentPush.largeIcon)
        .setTicker(contentPush.title)
        .setContentTitle(contentPush.title)
        .setContentText(contentPush.text)
        .setContentIntent(contentPush.intent)
        .setAutoCancel(true)
        .setShowWhen(true)
        .build()
    // Posting with an id that is already shown replaces that notification rather than adding a
    // second one.
    notificationManagerCompat.notify(contentPush.id, builder)
  }


  fun createViewIntent(url: Uri): PendingIntent {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = url
    // Every call uses request code 0, so all view intents map to one PendingIntent, and
    // FLAG_UPDATE_CURRENT replaces its URL with the latest one.
    return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag)
  }


  companion object {
    // Android 12 refuses a PendingIntent that states no mutability.
    private val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
  }

  fun createPushIntent(pushData: Map<String, String>?, requestCode: Int): PendingIntent? {
    val intent = Intent(context, SplashScreenActivity::class.java)
    intent.putExtra("sender", "push")
    // A null map adds no remote_data extra. Otherwise the data is copied into a Properties, which
    // is Serializable and so can be put into the intent as an extra.
    pushData?.let { data ->
      val properties = Properties()
      properties.putAll(data)
      intent.putExtra("remote_data", properties)
    }
    val taskStackBuilder = TaskStackBuilder.create(context)
    // Places the splash activity's declared parent activities beneath it, so back navigation from
    // it follows that chain.
    taskStackBuilder.addNextIntentWithParentStack(intent)
    // These intents differ only in extras, so each push's request code (its id) keeps its own
    // PendingIntent; a push with the same id updates that one's extras.
    return taskStackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag)
  }

}
