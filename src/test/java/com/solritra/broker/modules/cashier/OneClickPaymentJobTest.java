/*
 * Deposits into the real account through the cashier page with the card saved, then pays again in
 * one click from the trade room's deposit button. CashierPage opens the cashier and posts its
 * deposit form to the test server. The trade room is then paused and resumed so its deposit
 * presenter picks up the saved card, and the one-click CashierActivity is built from the started
 * intent. Its amount field must refuse an empty value with a legible error before 50 is paid. The
 * WebView then follows the confirmation page's redirect back to the broker's page, which must
 * finish the screen with RESULT_OK.
 */
package com.solritra.broker.modules.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.toolbar.components.deposit.DepositToolbarView;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * Native graphics lets the amount field's background be drawn to a bitmap, whose pixel is sampled
 * for the contrast check.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class OneClickPaymentJobTest {

    private static final String EMAIL = "card@example.test";

    @Test
    public void aSavedCardPaysInOneClickIntoTheRealAccount() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // The page must come from the test server's API under /cashier/payment, because the
            // deposit form is posted relative to it.
            String page = CashierPage.open(run, trading);
            HttpUrl url = HttpUrl.get(page);
            assertTrue(page, page.startsWith(run.server.apiUrl()) && url.encodedPath().endsWith("/cashier/payment"));
            // 100.00 in the account's currency, held in hundredths, gives a real balance of
            // 10_000; the save flag keeps the card for one click.
            CashierPage.deposit(page, "100.00", true);
            assertEquals(Long.valueOf(10_000), run.server.balance(EMAIL, "real"));

            // back in the trade room, which looks up the saved cards as it shows again
            Instrumentation instrumentation = ReflectionHelpers.getField(trading, "mInstrumentation");
            // Pausing and resuming through the activity's own Instrumentation replays the return
            // to the trade room without recreating the activity.
            instrumentation.callActivityOnPause(trading);
            instrumentation.callActivityOnResume(trading);
            DepositToolbarView deposit = trading.findViewById(ViewIds.deposit);
            // The presenter is null-checked before hasPurses is read; the wait ends once the saved
            // card is known.
            run.await(() -> deposit.getPresenter() != null && deposit.getPresenter().cashierController.hasPurses(), 10_000, "the saved card");
            deposit.findViewById(ViewIds.makeDepositButton).performClick();

            Intent oneClick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.solritra.ONE_CLICK", oneClick.getAction());
            CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, oneClick).setup().get();
            run.await(() -> cashier.findViewById(ViewIds.pay) != null, 10_000, "the one-click payment form");
            // Pay with an empty amount must set the field's error and leave Pay enabled for
            // another try.
            cashier.findViewById(ViewIds.pay).performClick(); // no amount yet: the field shows its error
            com.google.android.material.textfield.TextInputLayout field = cashier.findViewById(ViewIds.amount_container);
            run.await(() -> field.getError() != null && cashier.findViewById(ViewIds.pay).isEnabled(), 10_000, "the empty amount refused");
            // The pixel at (16, 16) of the field's background bitmap is taken as the colour the
            // error text sits on; the contrast ratio must reach 4.5.
            int under = ((android.graphics.drawable.BitmapDrawable) cashier.findViewById(ViewIds.amount).getBackground()).getBitmap().getPixel(16, 16);
            assertTrue("the field's error label reads on it", androidx.core.graphics.ColorUtils.calculateContrast(field.getErrorCurrentTextColors(), under) >= 4.5);
            ((EditText) cashier.findViewById(ViewIds.amount)).setText("50");
            cashier.findViewById(ViewIds.pay).performClick();

            // A payment of 50 more, in hundredths, takes the real balance from 10_000 to 15_000.
            run.await(() -> run.server.balance(EMAIL, "real") == 15_000, 20_000, "the one-click deposit on the server");

            // the WebView follows the confirmation page back to the broker's page, and the screen closes with the money in
            WebView web = cashier.findViewById(R.id.web_view);
            run.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10_000, "the payment confirmation page");
            // The confirmation page is loaded as data rather than a URL, so its redirect target is
            // pulled from location.replace('...') by the regex's single group.
            Matcher back = Pattern.compile("location\\.replace\\('([^']+)'\\)").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
            assertTrue("the confirmation page leads back to the app", back.find());
            // Robolectric runs no page script, so the page-load callbacks are fired directly and
            // the redirect URL is loaded directly.
            shadowOf(web).performSuccessfulPageLoadClientCallbacks();
            web.loadUrl(back.group(1));
            // cashier::isFinishing is polled until loading the broker's page finishes the
            // activity.
            run.await(cashier::isFinishing, 10_000, "the one-click screen closing");
            assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        }
    }
}
