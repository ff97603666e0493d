/*
 * Feeds three data messages straight into the app's Firebase messaging service after sign-up. It
 * then picks the tournaments notification by its title from those the shadow NotificationManager
 * recorded, and relaunches the splash screen with that notification's saved content intent. The
 * trade room's menu is polled until its child fragment tagged tournaments is a
 * TournamentsMenuFragment. This shows that the oldest notification kept its own target after two
 * newer pushes arrived.
 */
package com.solritra.broker.common.notifications.fcm;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.tournaments.menu.TournamentsMenuFragment;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.menu.TradeRoomMenuJobTest;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Three pushes arrive (tournaments, FAQ, transactions) and each shows a notification; tapping the oldest one opens
 * the app on its own push's screen, the tournaments list in the menu, not on the newest push's.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class PushNotificationsJobTest {

    @Test
    public void eachNotificationOpensItsOwnPushsScreen() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("push@example.test");
            // setupService creates the service and runs its onCreate, so onMessageReceived can be
            // called directly without the Firebase transport.
            SolritraFirebaseMessagingService service = Robolectric.setupService(SolritraFirebaseMessagingService.class);
            // The tournaments push goes first, so a notification that carried the last push's
            // target would open transactions instead.
            service.onMessageReceived(push(11, "Daily Sprint starts", "tournaments"));
            service.onMessageReceived(push(12, "New answers", "faq"));
            service.onMessageReceived(push(13, "Deposit received", "transactions"));

            NotificationManager manager = (NotificationManager) trading.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification tournament = null;
            // The loop keeps the last notification whose title matches; the order the manager
            // lists them in does not matter.
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if ("Daily Sprint starts".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))) tournament = n;
            }
            assertNotNull("the tournament push shows", tournament);
            // Robolectric fires no PendingIntent, so getSavedIntent recovers the intent a tap
            // would send, and the splash activity is started with it.
            Robolectric.buildActivity(SplashScreenActivity.class, shadowOf(tournament.contentIntent).getSavedIntent()).setup();
            // The menu is looked up on the already running trading activity, null-checked before
            // its child fragments are read.
            run.await(() -> TradeRoomMenuJobTest.menu(trading) != null
                    && TradeRoomMenuJobTest.menu(trading).getChildFragmentManager().findFragmentByTag("tournaments") instanceof TournamentsMenuFragment,
                    20_000, "the menu on the tournaments list");
        }
    }

    /**
     * Builds the message from a bundle of string extras only, so the numeric id is turned into a
     * string; the target names the screen to open.
     */
    private static RemoteMessage push(int id, String title, String target) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(id));
        bundle.putString("title", title);
        bundle.putString("body", title + ".");
        bundle.putString("target", target);
        return new RemoteMessage(bundle);
    }
}
