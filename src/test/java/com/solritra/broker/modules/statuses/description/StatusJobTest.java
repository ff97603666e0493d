/*
 * Checks a new user's status card. After sign-up it mounts the status description fragment and
 * waits for the card to read Free with $500 left to Standard. It confirms that the card's deposit
 * button fires the payment action, then deposits 500.00 through the cashier page. Last, it waits
 * for Standard, the $2,000 gap to Gold and the congratulation screen.
 */
package com.solritra.broker.modules.statuses.description;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.cashier.CashierPage;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.v2.support.Rows;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class StatusJobTest {

    private static final String EMAIL = "status@example.test";

    @Test
    public void theStatusCardShowsWhatIsLeftToTheNextStatusAndADepositUpgradesIt() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            trading.addFragment(R.id.content, new StatusDescriptionFragment(), "status");
            run.await(() -> card(trading) != null && "Free".contentEquals(card(trading).getText()), 20_000, "the status card");
            // The test reads left again after the deposit, so this same view object must be
            // updated in place; if it were replaced, the later assertion would read stale text.
            TextView left = trading.findViewById(ViewIds.yourStatusView).findViewById(ViewIds.moneyUntilStatus);
            assertEquals("$500 left to achieve Standard", left.getText().toString());

            trading.findViewById(ViewIds.yourStatusView).findViewById(ViewIds.deposit).performClick();
            Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.solritra.PAYMENT", cashier.getAction());

            // The 500.00 deposit equals the $500 gap shown above, which is what should lift Free
            // to Standard.
            CashierPage.deposit(CashierPage.open(run, trading), "500.00", false);
            run.await(() -> "Standard".contentEquals(card(trading).getText()), 20_000, "the upgraded status on the card");
            assertEquals("$2,000 left to achieve Gold", left.getText().toString());
            run.await(() -> Rows.text(trading.getWindow().getDecorView(), "Congratulations! You have upgraded to Standard") != null, 20_000, "the upgrade screen");
        }
    }

    /**
     * Returns null while the card is not inflated, so the await lambdas can poll without throwing
     * before the fragment has drawn it.
     */
    private static TextView card(TradingActivity trading) {
        View card = trading.findViewById(ViewIds.yourStatusView);
        return card == null ? null : card.findViewById(ViewIds.status);
    }
}
