/*
 * Turns the notification JSON of a push into a posted Android notification. createNotification is
 * the public entry: it parses the JSON with Gson into campaign, notification and button fields.
 * buildNotification then fills a NotificationCompat builder in order: icon and color, title,
 * picture or big text, priority, sound, tap action and buttons. Tap and button actions go through
 * buildIntent, which also copies some payload entries into the launched intent. showNotification
 * registers two channels, picks one by priority on Android O and later, records a view event for
 * the campaign and posts the notification under a fresh id.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.R;
import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.IxleraPushKeys;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.push.model.notification.NotificationButton;
import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class IxleraNotification {
    /**
     * Gson fills these three fields, and any of them is null when absent from the JSON. Only
     * notification must be present before anything is built.
     */
    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("notification")
    private ComplexNotification notification;
    @SerializedName("buttons")
    private List<NotificationButton> notificationButtons;

    /**
     * Maps an action to a PendingIntent that starts an activity, or returns null when none fits.
     * DEEP_LINK and OPEN_URL need a non-null item, OPEN_IN_APP needs a launch intent for this
     * package, and any other type gives no intent. On a null return the caller skips the tap
     * action or button. The payload must not be null, because its keys are iterated.
     */
    private static PendingIntent buildIntent(Action action, Context context, Map<String, String> payload) {
        ActionType actionType = action.getType();
        String item = action.getItem();
        Intent intent = null;
        if (ActionType.DEEP_LINK == actionType && item != null) {
            intent = SystemUtils.createDeepLinkIntent(item);
        } else if (ActionType.OPEN_URL == actionType && item != null) {
            intent = SystemUtils.createOpenUrlIntent(item);
        } else if (ActionType.OPEN_IN_APP == actionType) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) return null;
            // Clears any package restriction on the launch intent, while its component still
            // selects the activity.
            intent.setPackage(null);
            // NEW_TASK lets the activity start from outside an activity context, and
            // RESET_TASK_IF_NEEDED brings an existing task forward the way a launcher start does.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        if (intent == null) return null;

        // Only the issuer key and non-Ixlera keys are passed on as extras
        for (String key : payload.keySet()) {
            // For example, with a payload holding the issuer key, some other Ixlera key and an app
            // key, the issuer and the app key become string extras and the other Ixlera key is
            // dropped.
            if (IxleraPushKeys.ISSUER.getApiKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                intent.putExtra(key, payload.get(key));
            }
        }
        // Request code 0 is used for every action. FLAG_IMMUTABLE is passed only from API 23,
        // where the constant exists, and 0 is passed below that.
        return PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private static void buildNotification(
            Campaign campaign, ComplexNotification notification, List<NotificationButton> notificationButtons,
            Map<String, String> payload, Context context, int smallIcon, int color,
            String defaultChannelId, String defaultChannelName, String highChannelId, String highChannelName) {
        // The builder starts on the default channel. showNotification may switch it to the
        // high-importance channel on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, defaultChannelId);

        // A smallIcon of 0 means no resource was supplied, so the SDK's default icon is used. The
        // color is applied either way.
        if (smallIcon != 0) {
            builder.setSmallIcon(smallIcon);
            builder.setColor(color);
        } else {
            builder.setSmallIcon(R.drawable.ixlera_ic_default_icon);
            builder.setColor(color);
        }
        if (notification.hasTitle()) {
            builder.setContentTitle(notification.getTitle());
        }
        // When an icon URL is present, buildNotificationIconAndBody also sets the body. If the
        // icon fails to load there, the body is still set as content text.
        if (notification.hasIcon()) {
            buildNotificationIconAndBody(builder, notification.getIcon(), notification.getBody(), context);
        } else if (notification.hasBody()) {
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(notification.getBody());
            builder.setStyle(bigText);
            builder.setContentText(notification.getBody());
        }
        // A missing or UNKNOWN priority keeps the builder's default priority. Below Android O this
        // priority decides how prominently the notification shows, while from O on the chosen
        // channel's importance decides it.
        if (notification.hasPriority()) {
            buildNotificationPriority(builder, notification.getPriority());
        }
        if (notification.hasSound()) {
            buildNotificationSound(builder, notification.getSound(), context);
        }
        // The tap intent is set only when buildIntent can produce one for this action.
        if (notification.hasAction()) {
            initNotificationClick(builder, notification.getAction(), context, payload);
        }
        if (notificationButtons != null && !notificationButtons.isEmpty()) {
            initActionButtons(builder, notificationButtons, context, payload);
        }
        // Auto-cancel removes the notification once its content intent is used.
        builder.setAutoCancel(true);
        // getPriority is passed even when hasPriority is false, and showNotification treats
        // UNKNOWN the same as NORMAL.
        showNotification(campaign, builder, context, notification.getPriority(), defaultChannelId, defaultChannelName, highChannelId, highChannelName);
    }

    /**
     * Loads the icon bitmap from iconUrl. A missing resource or an I/O failure is logged, and the
     * notification is posted without picture but with the body.
     */
    private static void buildNotificationIconAndBody(NotificationCompat.Builder builder, String iconUrl, String body, Context context) {
        try {
            Bitmap bitmap = ViewUtils.getBitmap(context, iconUrl);
            NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
            bigPicture.bigPicture(bitmap);
            // A blank 1x1 bitmap replaces the large icon in the expanded view, so only the big
            // picture shows there. The collapsed view keeps the loaded bitmap as its large icon.
            bigPicture.bigLargeIcon(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            if (body != null) {
                bigPicture.setSummaryText(body);
                builder.setContentText(body);
            }
            builder.setLargeIcon(bitmap);
            builder.setStyle(bigPicture);
        } catch (Resources.NotFoundException | IOException e) {
            e.printStackTrace();
            if (body != null) {
                builder.setContentText(body);
            }
        }
    }

    /**
     * Passes the int carried by the Priority constant to the builder. The only caller checks
     * hasPriority first, so UNKNOWN never reaches this method.
     */
    private static void buildNotificationPriority(NotificationCompat.Builder builder, Priority priority) {
        builder.setPriority(priority.getPriorityValue());
    }

    /**
     * The name "default" selects the system's default notification sound, when the device has one.
     * Any other name is looked up as a raw resource of the app's own package. Any exception is
     * logged and leaves the sound unset.
     */
    private static void buildNotificationSound(NotificationCompat.Builder builder,
                                               String soundName, Context context) {
        try {
            if (soundName.equals("default")) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (uri != null) {
                    builder.setSound(uri);
                }
            } else {
                // getIdentifier takes the bare resource name without an extension, for example
                // "chime" for res/raw/chime.mp3.
                int resID = context.getResources().getIdentifier(
                        soundName, "raw", context.getPackageName());
                Uri uri = getSoundFromRaw(resID, context);
                builder.setSound(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A JSON that fails to parse, or parses without a notification object, posts nothing.
     * Exceptions from Gson are logged and swallowed. Campaign and buttons may still be null, and
     * the later steps handle that.
     */
    public static void createNotification(
            String notificationDataJson, Map<String, String> payload, Gson gson, Context context,
            int smallIcon, int color, String defaultChannelId, String defaultChannelName,
            String highChannelId, String highChannelName) {
        IxleraNotification ixleraPush = null;
        try {
            ixleraPush = gson.fromJson(notificationDataJson, IxleraNotification.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ixleraPush == null || ixleraPush.getNotification() == null) return;
        buildNotification(
                ixleraPush.getCampaign(), ixleraPush.getNotification(),
                ixleraPush.getButtons(), payload, context, smallIcon, color,
                defaultChannelId, defaultChannelName, highChannelId, highChannelName);
    }

    private List<NotificationButton> getButtons() {
        return notificationButtons;
    }

    private Campaign getCampaign() {
        return campaign;
    }

    private ComplexNotification getNotification() {
        return notification;
    }

    private static Uri getSoundFromRaw(int resID, Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + context.getPackageName()
                + "/" + resID);
    }

    /**
     * Adds one action per button in list order, but only for buttons that have text, an action and
     * an intent buildIntent can produce. Other buttons are skipped without notice. The icon id 0
     * gives the button no icon.
     */
    private static void initActionButtons(NotificationCompat.Builder builder, List<NotificationButton> notificationButtons, Context context, Map<String, String> payload) {
        for (NotificationButton button : notificationButtons) {
            if (button.getText() == null || button.getAction() == null) continue;
            PendingIntent actionButtonPendingIntent = buildIntent(button.getAction(), context, payload);
            if (actionButtonPendingIntent != null) {
                builder.addAction(0, button.getText(), actionButtonPendingIntent);
            }
        }
    }

    private static void initNotificationClick(
            NotificationCompat.Builder builder, Action action, Context context, Map<String, String> payload) {
        PendingIntent clickIntent = buildIntent(action, context, payload);
        if (clickIntent != null) {
            builder.setContentIntent(clickIntent);
        }
    }

    /**
     * Seeds a new Random with the current time and returns a value from 0 to Integer.MAX_VALUE -
     * 1. Each post therefore normally gets a distinct id and does not replace an earlier
     * notification.
     */
    private static int newNotificationId() {
        return new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE);
    }

    /**
     * On Android O and later, both channels are registered on every call, and registering an
     * existing channel id again does not create a duplicate. The view event is sent just before
     * notify and only when the NotificationManager is available, so no event is tracked when no
     * notification is posted.
     */
    private static void showNotification(
            Campaign campaign, NotificationCompat.Builder builder, Context context, Priority notificationPriority,
            String defaultChannelId, String defaultChannelName, String highChannelId, String highChannelName) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channelList = new ArrayList<>();
            channelList.add(new NotificationChannel(defaultChannelId, defaultChannelName, NotificationManager.IMPORTANCE_DEFAULT));
            channelList.add(new NotificationChannel(highChannelId, highChannelName, NotificationManager.IMPORTANCE_HIGH));
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(channelList);
            }
            // For example, NORMAL or UNKNOWN picks defaultChannelId, and any other Priority
            // constant picks highChannelId.
            builder.setChannelId(notificationPriority == Priority.UNKNOWN || notificationPriority == Priority.NORMAL
                    ? defaultChannelId
                    : highChannelId);
        }
        if (notificationManager != null) {
            trackCampaign(campaign, CampaignKey.VIEW);
            notificationManager.notify(newNotificationId(), builder.build());
        }
    }

    /**
     * Sends a custom event named by action, with the campaign title and the campaign's parameters.
     * When the campaign or its title is null, nothing is sent.
     */
    private static void trackCampaign(Campaign campaign, final String action) {
        if (campaign != null && campaign.getTitle() != null) {
            Tracker.send(new CustomEvent(action, campaign.getTitle(), campaign.buildParams()));
        }
    }

    /**
     * Event names used as the action argument of trackCampaign.
     */
    private interface CampaignKey {
        String CLICK = "push.click";
        String OPEN_IN_APP = "push.openInApp";
        String RECEIVED = "push.received";
        String VIEW = "push.view";
    }
}
