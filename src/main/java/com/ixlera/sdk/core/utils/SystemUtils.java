/*
 * Builds and launches view intents for web URLs and deep links from any context. Each built intent
 * carries FLAG_ACTIVITY_NEW_TASK so it can start from a context that is not an activity. A launch
 * happens only when some activity resolves the intent; otherwise nothing happens.
 */
package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SystemUtils
{

    public static Intent createOpenUrlIntent(String url) {
        Uri uri = Uri.parse((url.startsWith("http") ? url : "http://" + url));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        return intent;
    }

    public static void openDeepLink(final Context context, final String deepLink) {
        // Unlike openURL, a null deepLink is not caught here.
        Intent intent = createDeepLinkIntent(deepLink);
        startActivity(intent, context);
    }

    public static void openURL(final Context context, final String url) {
        Intent intent;
        // A null url makes startsWith throw, which is caught here, so the method returns without
        // launching anything.
        try {
            intent = createOpenUrlIntent(url);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        startActivity(intent, context);
    }

    private static void startActivity(final Intent intent, final Context context) {
        // A null from resolveActivity means no app handles the intent, so the launch is skipped
        // instead of failing with ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static Intent createDeepLinkIntent(String deepLink) {
        Intent intent;
        // A value containing a scheme separator becomes intent data with no action; anything else
        // is used as the intent's action string.
        if (deepLink.contains("://")) {
            Uri uri = Uri.parse(deepLink);
            intent = new Intent();
            intent.setData(uri);
        } else {
            intent = new Intent(deepLink);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
