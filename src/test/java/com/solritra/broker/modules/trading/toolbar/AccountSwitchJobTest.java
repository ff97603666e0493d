/*
 * Drives one signed-up user through the toolbar's account. It first waits for the demo account at
 * $1,000.00, taps up until the server's demo balance drops below 100_000 cents, and waits for the
 * new balance in the toolbar. It then picks the real account through AccountList, checks the
 * list's bounds, and confirms that the application's session store switched to real. Finally it
 * taps up on the empty real account and expects the not-enough-money screen and a cashier intent.
 */
package com.solritra.broker.modules.trading.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.cashier.CashierActivity;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.broker.trading.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;


/** The trade room's toolbar: the live balance of the chosen account, the switch to another account and its funds check. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class AccountSwitchJobTest {
    private static final String EMAIL = "switch@example.test";

    @Test
    public void theToolbarFollowsTheDemoBalanceAndSwitchesToTheEmptyRealAccount() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            View account = trading.findViewById(ViewIds.accountToolbarView);
            TextView name = account.findViewById(ViewIds.accountName), balance = account.findViewById(ViewIds.balance);
            // $1,000.00 is the 100_000 cents that the demo-deal condition below compares against.
            run.awaitTicking(() -> "Demo account".equals(name.getText().toString()) && "$1,000.00".equals(balance.getText().toString()), "the demo balance in the toolbar");
            // the toolbar's menu button starts at the window's edge and the account shows no Refill (only the list's demo row has one)
            int[] at = new int[2];
            trading.findViewById(ViewIds.menuImage).getLocationInWindow(at);
            // An x of 0 in window coordinates means the menu image begins at the window's left
            // edge, with nothing laid out before it.
            assertEquals(0, at[0]);
            assertFalse(account.findViewById(ViewIds.balanceRefresh).isShown());

            // a demo deal: the server's change_balance reaches the toolbar
            TradeRoom.tapUntil(run, trading, ViewIds.create_deal_up, () -> run.server.balance(EMAIL, "demo") < 100_000, "a demo deal");
            long left = run.server.balance(EMAIL, "demo");
            // Cents to dollars: 99000 left shows as $990.00, and 123456 as $1,234.56.
            String shown = String.format("$%,d.%02d", left / 100, left % 100);
            run.awaitTicking(() -> shown.equals(balance.getText().toString()), "the new demo balance " + shown + " in the toolbar");

            // the accounts popup: the real account row switches the trade room to it
            PopupWindow popup = AccountList.pick(run, trading, "Real account");
            View list = popup.getContentView().findViewById(ViewIds.accountContainer);
            // The list must lie entirely within the decor view's width, neither starting left of 0
            // nor ending past the right edge.
            assertTrue("the account list shows whole", list.getX() >= 0 && list.getX() + list.getWidth() <= trading.getWindow().getDecorView().getWidth());
            run.awaitTicking(() -> !popup.isShowing(), "the popup closing");
            // The current account type is read straight from the application's private
            // sessionStore field by reflection.
            AccountManager accounts = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "sessionStore");
            assertEquals("real", accounts.getCurrentType());
            run.awaitTicking(() -> "Real account".equals(name.getText().toString()) && "$0.00".equals(balance.getText().toString()), "the real account in the toolbar");

            // a deal on the empty real account is refused in the app and offers a deposit
            trading.findViewById(ViewIds.create_deal_up).performClick();
            run.awaitTicking(() -> {
                Fragment screen = trading.getSupportFragmentManager().findFragmentByTag("ClosableFragment");
                return screen != null && screen.getView() != null && screen.getView().findViewById(ViewIds.makeDepositButton) != null;
            }, "the not-enough-money screen");
            // The server's real balance is still 0, so the refusal came from the app and no deal
            // reached the server.
            assertEquals(Long.valueOf(0), run.server.balance(EMAIL, "real"));
            assertTrue(TradeRoom.wordOn(trading.getSupportFragmentManager().findFragmentByTag("ClosableFragment").getView().findViewById(ViewIds.closeView), "Close"));
            trading.getSupportFragmentManager().findFragmentByTag("ClosableFragment").getView().findViewById(ViewIds.makeDepositButton).performClick();
            // The intent the deposit button started must target CashierActivity and carry the
            // payment action.
            Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
            assertEquals("com.solritra.PAYMENT", cashier.getAction());
        }
    }
}
