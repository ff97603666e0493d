/*
 * Checks that the refill control in the account popup resets the demo balance on the server. The
 * run signs up and places a demo deal so the balance drops below 100_000. It then opens the
 * account list from the trade room's toolbar and waits for a visible refresh button, which
 * refreshButton finds among the rows. After the tap, it waits until the server reports the demo
 * balance at exactly 100_000 again.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class DemoBalanceResetJobTest {

    private static final String EMAIL = "demo@example.test";

    @Test
    public void theDemoRowsRefreshButtonRestoresTheDemoBalance() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // a deal on the demo account; a tap before the trade room is ready places nothing, so it is tapped until one shows
            TradeRoom.tapUntil(run, trading, ViewIds.create_deal_up, () -> run.server.balance(EMAIL, "demo") < 100_000, "a demo deal");

            run.await(() -> trading.findViewById(ViewIds.accountToolbarView) != null, 10_000, "the trade room's toolbar");

            trading.findViewById(ViewIds.accountToolbarView).performClick();
            // The toolbar click opens the account list in a PopupWindow. Robolectric's shadow
            // application returns the most recent popup, so this read must follow the click.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(popup);
            RecyclerView accounts = popup.getContentView().findViewById(ViewIds.accountsRecycler);
            run.await(() -> refreshButton(accounts) != null, 20_000, "the demo account's refresh button");
            // Besides carrying the word, the button must share its parent with the row text
            // "Refill", which ties the button to that row.
            assertTrue(TradeRoom.wordOn(refreshButton(accounts), "Refill") && com.solritra.broker.modules.v2.support.Rows.text(accounts, "Refill").getParent() == refreshButton(accounts).getParent()); // only the demo row's
            refreshButton(accounts).performClick();

            // The deal brought the balance below 100_000, so reaching exactly 100_000 shows the
            // reset took effect.
            run.await(() -> run.server.balance(EMAIL, "demo") == 100_000, 20_000, "the demo balance reset on the server");
        }
    }

    /** The visible refresh button of the account rows (only the demo row shows one). */
    private static View refreshButton(RecyclerView list) {
        // A RecyclerView adds its row views only during layout, so an unmeasured list is laid out
        // before its children are searched.
        if (list.getHeight() == 0) TradeRoom.laidOut(list);
        // Only rows currently attached to the list are searched, and the first visible button
        // wins. Returning null lets the caller's wait poll again.
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(ViewIds.balanceRefresh);
            if (button != null && button.getVisibility() == View.VISIBLE) return button;
        }
        return null;
    }
}
