/*
 * Walks the verification screen against the stub server. Views are read through emailTab, because
 * each tab state swaps fresh views in under root_layout. The account whose address is later
 * refused is made first with a form POST to sign_up, and the second account is signed up through
 * the app. Each step waits on the view the app shows once the server has answered, and then checks
 * server state. That state is a new activation token per send, and the demo account moving from
 * the old address to the new one after the mail's link is fetched with a plain GET.
 */
package com.solritra.broker.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.solritra.broker.commands.FullscreenScreen;
import com.solritra.broker.menu.registry.MenuItemRegistry;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.AppStart;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The verification screen: change the e-mail on its e-mail tab (a taken one is refused with the server's text), send
 * the verification mail, follow the mail's link, then the e-mail tab shows it done and leads to the documents tab,
 * which hands the documents to a mail app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class EmailVerificationJobTest {

    @Test
    public void changeSendAndFollowTheLinkVerifyTheNewEmail() throws Exception {
        try (AppRun run = new AppRun()) {
            // Made straight on the server, so the app's later change to this address meets an
            // existing account and is refused.
            post(run, "sign_up", "email=taken@example.test&password=secret123");
            TradingActivity trading = run.signUp("trader@example.test");

            trading.showScreen(new FullscreenScreen(MenuItemRegistry.verification));
            run.await(() -> emailTab(trading, R.id.change_email_label) != null, 10_000, "the e-mail tab");
            TabLayout tabs = trading.findViewById(R.id.tabLayout);
            assertTrue("the e-mail tab shows its text", AppStart.visibleTexts(tabs.getTabAt(0).getCustomView()).contains(trading.getString(R.string.electronic_mail)));
            emailTab(trading, R.id.change_email_label).performClick();
            run.await(() -> emailTab(trading, R.id.email_edit_text) != null, 10_000, "the change e-mail tab");
            EditText email = (EditText) emailTab(trading, R.id.email_edit_text);
            TextInputLayout field = (TextInputLayout) emailTab(trading, R.id.email_container);
            // The change field starts filled with the address the account signed up with.
            assertEquals("trader@example.test", email.getText().toString());
            email.setText("taken@example.test");
            emailTab(trading, R.id.save_email_button).performClick();
            run.await(() -> field.getError() != null, 10_000, "the server's refusal");
            // The field's error carries the server's refusal text unchanged.
            assertEquals("has already been taken", field.getError().toString());
            email.setText("new@example.test");
            emailTab(trading, R.id.save_email_button).performClick();

            // The app returns to the e-mail tab only once the server has taken the change.
            run.await(() -> emailTab(trading, R.id.send_verification_button) != null, 10_000, "back on the e-mail tab");
            // The change already issued an activation token, still looked up under the address the
            // account signed up with.
            String changed = run.server.activationToken("trader@example.test");
            assertNotNull(changed);
            assertTrue(((TextView) emailTab(trading, R.id.email_label)).getText().toString().contains("new@example.test"));
            emailTab(trading, R.id.send_verification_button).performClick();
            // ... and shows the send-again tab only once the resend's answer is in: wait on that, not on the server.
            run.await(() -> emailTab(trading, R.id.send_again_button) != null, 10_000, "the send-again tab");
            String sent = run.server.activationToken("trader@example.test");
            // Sending the verification issues a fresh token, so the one from the change no longer
            // matches; the link below uses the newer one.
            assertNotEquals(changed, sent);

            // The link of the mail; the server confirms over the socket and the tab shows the e-mail verified.
            get(run, "email/verify_by_token?activation_token=" + sent);
            run.await(() -> emailTab(trading, R.id.verify_documents) != null, 10_000, "the e-mail done tab");
            // After verification the server keeps the demo account under the new address only, so
            // the old address gives a null balance.
            assertNotNull(run.server.balance("new@example.test", "demo"));
            assertNull(run.server.balance("trader@example.test", "demo"));

            emailTab(trading, R.id.verify_documents).performClick();
            ViewPager pager = trading.findViewById(R.id.viewPager);
            run.await(() -> pager.getCurrentItem() == 1, 10_000, "the documents tab");
            // A mail app with an ACTION_SENDTO filter on the mailto scheme lets the documents
            // tab's intent resolve; Robolectric then records the started intent instead of opening
            // anything.
            ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
            IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
            mailto.addCategory(Intent.CATEGORY_DEFAULT);
            mailto.addDataScheme("mailto");
            shadowOf(trading.getPackageManager()).addActivityIfNotPresent(mailApp);
            shadowOf(trading.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the last one's frame is over
            // The documents tab has its own send_verification_button under root_documents_layout,
            // so the lookup is scoped there rather than to the e-mail tab's button of the same id.
            trading.findViewById(R.id.root_documents_layout).findViewById(R.id.send_verification_button).performClick();
            Intent started = shadowOf(trading).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, started.getAction());
            assertEquals("mailto", started.getData().getScheme());
            // The scheme-specific part of a mailto URI is the address itself, here the support
            // address.
            assertEquals(trading.getString(R.string.support_email), started.getData().getSchemeSpecificPart());
        }
    }

    /** A view of the e-mail tab (its tabs replace one another in root_layout), or null. */
    private static View emailTab(TradingActivity trading, int id) {
        // The root is looked up on every call and may be absent while the screen loads; a view
        // kept from an earlier tab would be stale after the swap.
        View root = trading.findViewById(R.id.root_layout);
        return root == null ? null : root.findViewById(id);
    }

    /**
     * Sends form as a URL-encoded POST body and fails the test on any status but 200; the values
     * are written as given, so they must need no URL encoding.
     */
    private static void post(AppRun run, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(run.server.apiUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * A GET by default; asking for the response code sends the request, and anything but 200 fails
     * the test.
     */
    private static void get(AppRun run, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(run.server.apiUrl() + pathAndQuery).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
