package com.solritra.broker.modules.cashier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.start.AppRun;

import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's cashier screen up to its page (a WebView, which runs no page under Robolectric), and the page's deposit
 * form submitted as the WebView would submit it.
 */
public final class CashierPage {
    private CashierPage() {
    }

    /** Opens the cashier for a deposit the way the app's screens do and returns the URL its WebView loads. */
    public static String open(AppRun run, Activity from) throws Exception {
        CashierActivity.openPayment(from, "traderoom", null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        run.await(() -> cashier.findViewById(ViewIds.cashierWebView) != null
                && shadowOf((WebView) cashier.findViewById(ViewIds.cashierWebView)).getLastLoadedUrl() != null, 10_000, "the cashier page");
        return shadowOf((WebView) cashier.findViewById(ViewIds.cashierWebView)).getLastLoadedUrl();
    }

    /** Submits the deposit form of the cashier page at pageUrl: amount in the account's currency, the test card. */
    public static void deposit(String pageUrl, String amount, boolean saveCard) throws Exception {
        HttpUrl page = HttpUrl.get(pageUrl);
        HttpUrl process = page.resolve("process?authtoken=" + page.queryParameter("authtoken") + "&action=payment");
        FormBody.Builder form = new FormBody.Builder().add("amount", amount).add("card", "4111111111111111");
        if (saveCard) form.add("save_card", "1");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(process).post(form.build()).build()).execute()) {
            assertTrue("the cashier page took the deposit: " + response, response.isSuccessful() && response.request().url().encodedPath().endsWith("/success"));
        }
    }
}
