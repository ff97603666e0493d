/*
 * Runs the invite experiment through its three screens inside one FacebookInvitesFriendsActivity.
 * The test publishes the flag before the app starts, follows the splash screen to the invites
 * activity, and then feeds results into the activity's presenter. Each screen is recognised by a
 * view id that only it has: inviteFriends for the invite screen, notNowBtn for the error screen
 * and activatePromoCode for the promo screen. After each screen change the main looper is drained
 * before the Close control is checked.
 */
package com.solritra.broker.modules.experements.invites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import me.facebook.invites.FacebookInvitesListener.FacebookInvitesResult;

/**
 * The invite-friends experiment switched on by the remote config: a signed-out start opens the invite screen instead
 * of sign-up; a failed invite shows the error screen and its retry asks again; invites sent (reported by the invites
 * library, whose Facebook UI cannot run here) show the promo code, which is copied on activation before sign-up opens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class FacebookInvitesJobTest {

    @Test
    public void theExperimentLeadsFromInvitesToThePromoCodeAndSignUp() throws Exception {
        // The flag is published before AppRun starts, so the remote config already holds it when
        // the splash screen runs.
        FirebaseRemoteConfig.publish("ab_fb_request_invite_friends", "true");
        try (AppRun run = new AppRun()) {
            // run.until waits up to 30 s for the launched splash screen to lead to the invites
            // activity.
            FacebookInvitesFriendsActivity invites = run.until(run.launch(SplashScreenActivity.class), FacebookInvitesFriendsActivity.class, 30_000);
            run.await(() -> invites.findViewById(R.id.inviteFriends) != null, 10_000, "the invite screen");
            // Runs every task queued on the main looper, so that work posted while the screen was
            // built is done before the Close button is checked.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue("Close says so and takes a tap", TradeRoom.wordOn(invites.findViewById(R.id.closeBtn), "Close") && TradeRoom.reached(invites.findViewById(R.id.closeBtn)));
            invites.findViewById(R.id.inviteFriends).performClick();

            // The result is handed to the presenter after the invite tap, standing in for the
            // library callback that the tap would wait on.
            invites.getPresenter().onInvitesResult(FacebookInvitesResult.Error);
            run.await(() -> invites.findViewById(R.id.notNowBtn) != null, 10_000, "the error screen");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // The error screen's close button has the id closeButton, while the invite screen uses
            // closeBtn.
            assertTrue("Close says so and takes a tap", TradeRoom.wordOn(invites.findViewById(R.id.closeButton), "Close") && TradeRoom.reached(invites.findViewById(R.id.closeButton)));
            invites.findViewById(R.id.tryAgain).performClick();
            // The retry tap must bring back the invite screen; its button is then tapped again
            // before the success result is delivered.
            run.await(() -> invites.findViewById(R.id.inviteFriends) != null, 10_000, "the invite screen again");
            invites.findViewById(R.id.inviteFriends).performClick();

            invites.getPresenter().onInvitesResult(FacebookInvitesResult.Success);
            run.await(() -> invites.findViewById(R.id.activatePromoCode) != null, 10_000, "the promo code screen");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue("Close says so", TradeRoom.wordOn(invites.findViewById(R.id.closeButton), "Close"));
            invites.findViewById(R.id.activatePromoCode).performClick();
            ClipboardManager clipboard = (ClipboardManager) invites.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard's first item must hold exactly the promo code string resource.
            assertEquals(invites.getString(R.string.facebook_promo_code), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // After activation the invites activity must go on to sign-up within 10 s.
            assertNotNull(run.until(invites, SignUpActivity.class, 10_000));
        }
    }
}
