/*
 * Drives a withdrawal end to end against the stub server that AppRun starts. The test signs up,
 * funds the account through the cashier page, opens the payout cashier from the trading screen and
 * waits for its WebView to load the payout page. The WebView cannot post the page's form here, so
 * submit replays that post with OkHttp against the same server. The URL the post ends on is then
 * passed to the WebView client, and its override decides whether the cashier finishes.
 */
package com.solritra.broker.modules.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.v2.support.Rows;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class WithdrawJobTest {

    /**
     * The same address signs up and later looks up the balance on the server, so the two must
     * match.
     */
    private static final String EMAIL = "payout@example.test";

    @Test
    public void theWithdrawalPageTakesMoneyFromTheRealAccountAndTheCashierClosesWhenItIsDone() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            CashierPage.deposit(CashierPage.open(run, trading), "100.00", false);

            CashierActivity.openPayout(trading, "menu");
            // openPayout only records the intent on the shadow, so the activity is built from that
            // intent by hand on the next line.
            Intent intent = shadowOf(trading).getNextStartedActivity();
            CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
            WebView web = cashier.findViewById(ViewIds.cashierWebView);
            // The WebView reports no loaded URL until the activity has started its load, hence the
            // wait of up to 10 s.
            run.await(() -> shadowOf(web).getLastLoadedUrl() != null, 10_000, "the withdrawal page");
            String page = shadowOf(web).getLastLoadedUrl();
            // The page must be served from the stub server's API base and its path must end in
            // /cashier/payout; the URL itself is the failure message.
            assertTrue(page, page.startsWith(run.server.apiUrl()) && HttpUrl.get(page).encodedPath().endsWith("/cashier/payout"));
            assertEquals(cashier.getString(R.string.withdrawal), cashier.getSupportActionBar().getTitle().toString());

            String done = submit(page, "30.00");
            // This is read after submit has returned a successful response, so the server has
            // already applied the withdrawal to the real account.
            assertEquals(Long.valueOf(7_000), run.server.balance(EMAIL, "real"));
            WebViewClient client = shadowOf(web).getWebViewClient();
            // The cashier is checked as not finishing first, so that the later true result can
            // only come from the override call.
            assertFalse(cashier.isFinishing());
            assertTrue("the finished page is not shown", client.shouldOverrideUrlLoading(web, done));
            assertTrue("the cashier closes", cashier.isFinishing());
        }
    }

    /** Submits the withdrawal form of the page as the WebView would and returns the URL it ends on. */
    private static String submit(String pageUrl, String amount) throws Exception {
        HttpUrl page = HttpUrl.get(pageUrl);
        // resolve replaces the last path segment, so for .../cashier/payout?authtoken=T the form
        // goes to .../cashier/process?authtoken=T&action=payout, carrying the page's token.
        HttpUrl process = page.resolve("process?authtoken=" + page.queryParameter("authtoken") + "&action=payout");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(process)
                .post(new FormBody.Builder().add("amount", amount).build()).build()).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
            // OkHttp's response.request() is the request after any redirects it followed, so this
            // is the URL the post finally landed on, not necessarily the process URL.
            return response.request().url().toString();
        }
    }
}
