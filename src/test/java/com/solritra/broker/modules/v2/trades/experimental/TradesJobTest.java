/*
 * Signs a user up through AppRun, opens the trades list from the menu, and uses server stub calls
 * to move the list from its empty state to open deals and then to a settled option in history.
 * Progress is read as the adapter's item view types joined by commas, from the RecyclerView that
 * list finds either at the list id or one level inside the frame holding that id. readable then
 * walks the rows and checks the contrast of their text. The last steps wait for the digital row's
 * Close and check that a tap brings up the take-money view.
 */
package com.solritra.broker.modules.v2.trades.experimental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import brokerstub.ServerDeals;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Robolectric runs the test on a landscape screen of 732 by 412 dp, with Play services reported as
 * available. The application is created lazily, so AppRun can write the api_url preference before
 * anything first touches the application.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text metrics: the deal panel leaves Up its height
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class TradesJobTest {
    /**
     * Each run signs this address up on a fresh server that AppRun starts for the test.
     */
    private static final String EMAIL = "trader@example.test";

    @Test
    public void openDealsAreListedBesideAnOpenEdsDealAndASettledOneMovesToHistory() throws Exception {
        // Closing the run stops its server, even when an assertion fails inside the block.
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            trading.showMenu();   // the menu opens on its first item, the trades list
            // The view is looked up again on every poll because it may not exist yet, and the null
            // check keeps isShown off a missing view.
            run.await(() -> trading.findViewById(ViewIds.emptyView) != null && trading.findViewById(ViewIds.emptyView).isShown(), 20_000, "the empty trades list");
            run.awaitTicking(() -> TradeRoom.ready(trading.findViewById(ViewIds.create_deal_up)), "the Up button under the menu");
            assertFalse("a tap on the empty Transactions pane reaches not Up beneath", TradeRoom.reached(trading.findViewById(ViewIds.create_deal_up)));

            ServerDeals.openEdsAndDigital(run.server, EMAIL, "EURUSD", 60);   // the list has no row for an EDS deal
            ServerDeals.openOption(run.server, EMAIL, "demo", "EURUSD", 4);
            // The adapter must hold exactly four rows with these view types in this order; any
            // other count or order keeps the wait going until the 20 s timeout.
            run.await(() -> types(trading).equals("0,1,4,2"), 20_000, "the open deals under their header and totals");
            // The same list must then hold five rows, with type 0 appearing again as the fourth.
            run.await(() -> types(trading).equals("0,1,4,0,5"), 20_000, "the settled option in the history section");
            RecyclerView rows = list(trading);
            assertTrue("the rows' texts stand out from their background", readable(TradeRoom.laidOut(rows)));
            // the digital row's Close, once the deal may close early, asks before it takes the money
            run.awaitTicking(() -> TradeRoom.laidOut(rows).findViewById(ViewIds.digitalCloseButton).getVisibility() == View.VISIBLE, "the digital row's Close");
            // performClick runs the listener at once, so the take-money view is checked without
            // another wait.
            rows.findViewById(ViewIds.digitalCloseButton).performClick();
            assertEquals(View.VISIBLE, rows.findViewById(ViewIds.digitalTakeMoneyView).getVisibility());
        }
    }

    /** Every visible text in the view (but those on their own drawn backdrop, as buttons) contrasts at least 3:1 with the first opaque colour behind it. */
    private static boolean readable(View v) {
        // A hidden view counts as readable and its children are not visited, so text inside a GONE
        // or INVISIBLE group is never checked.
        if (v.getVisibility() != View.VISIBLE) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (!readable(((ViewGroup) v).getChildAt(i))) return false;
        }
        // Children are checked first. A view that is not a TextView, has no text, or draws a
        // background other than a plain colour needs nothing more.
        if (!(v instanceof TextView) || ((TextView) v).getText().length() == 0 || (v.getBackground() != null && !(v.getBackground() instanceof ColorDrawable))) return true;
        View b = v;
        while (b.getParent() instanceof View && !(b.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) b.getBackground()).getColor()) == 255)) b = (View) b.getParent();
        // When no opaque colour is found anywhere up the tree, white is assumed.
        int behind = b.getBackground() instanceof ColorDrawable ? ((ColorDrawable) b.getBackground()).getColor() : Color.WHITE;
        // calculateContrast rejects a translucent background, hence the forced full alpha. Black
        // text on white gives 21, and grey 0xFF777777 on white gives about 4.5; both clear the 3:1
        // bar.
        return ColorUtils.calculateContrast(((TextView) v).getCurrentTextColor(), behind | 0xFF000000) >= 3;
    }

    /** The row types the trades list's adapter holds, joined by commas. */
    private static String types(TradingActivity activity) {
        RecyclerView list = list(activity);
        // A missing list or adapter yields the empty string, which matches no expected value, so
        // the callers' waits keep polling.
        if (list == null || list.getAdapter() == null) return "";
        StringBuilder s = new StringBuilder();
        // Three rows of types 0, 1 and 4 give "0,1,4": a comma goes before every item except the
        // first.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) s.append(i == 0 ? "" : ",").append(list.getAdapter().getItemViewType(i));
        return s.toString();
    }

    private static RecyclerView list(TradingActivity activity) {
        // the list's sticky-header frame takes over its id
        View frame = activity.findViewById(ViewIds.tradesRecyclerView);
        if (frame instanceof RecyclerView) return (RecyclerView) frame;
        // Only the frame's direct children are searched. The loop ends at once if the frame is
        // null or not a group, and null is returned when no child is a RecyclerView.
        for (int i = 0; frame instanceof ViewGroup && i < ((ViewGroup) frame).getChildCount(); i++) {
            if (((ViewGroup) frame).getChildAt(i) instanceof RecyclerView) return (RecyclerView) ((ViewGroup) frame).getChildAt(i);
        }
        return null;
    }
}
