/*
 * Runs the soft update flow, with the server advertising build 447 before sign-up, on a 732×412dp
 * landscape screen. The test first waits for the lone update popup and the chart. It then checks
 * that the popup bar sits above the chart toolbar and that the chart type, indicators and time
 * frame menus still open by touch. Tapping the popup opens the SoftUpdateFragment, which find()
 * locates through nested fragment managers. The checks on it cover its placement, the close icon
 * beside its word, the covered Up button, the app name and the Update button height, and the
 * Update button must start an ACTION_VIEW intent.
 */
package com.solritra.broker.modules.trading.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

/** A newer build on the server: the trade room shows the update popup, whose tap opens the update screen, whose button opens the store. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text metrics: the deal panel leaves Up its height
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w732dp-h412dp-land", shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class SoftUpdatePopupJobTest {

    @Test
    public void aNewerBuildIsOfferedInThePopupAndItsScreen() throws Exception {
        try (AppRun run = new AppRun()) {
            // Set before sign-up so the app meets the newer build as the trade room first loads.
            run.server.latestBuild(447);
            TradingActivity trading = run.signUp("update@example.test");
            RecyclerView popups = trading.findViewById(ViewIds.popups_list);
            // Exactly one row, and that row must carry the update icon, so any other popup in its
            // place keeps the wait failing.
            run.await(() -> TradeRoom.laidOut(popups).getChildCount() == 1 && popups.getChildAt(0).findViewById(ViewIds.updatePopupIcon) != null, 20_000, "the update popup");
            // Both the charts fragment and a current asset must exist before the chart toolbar's
            // spinners are touched.
            run.await(() -> TradeRoom.charts(trading) != null && TradeRoom.presenter(trading).getCurrentAsset() != null, 30_000, "the chart");
            // The popup lies clear of the chart toolbar and the deals summary under it: Chart type, Indicators and the time frame open by a finger.
            View room = trading.findViewById(ViewIds.popups);
            // y() gives window coordinates, so the popup bar's bottom edge must not pass the chart
            // toolbar's top.
            assertTrue("popups above the chart toolbar", y(room) + room.getHeight() <= y(trading.findViewById(ViewIds.chart_toolbar_layout)));
            // Each spinner is touched and its root menu must lie whole in the window;
            // trading.run() is then called before the next spinner.
            for (int id : new int[] {ViewIds.charts_spinner, ViewIds.indicators_spinner}) {
                TradeRoom.touch(trading.findViewById(id));
                View menu = ((com.solritra.broker.views.Spinner) trading.findViewById(id)).getRootMenuView();
                assertTrue("its menu opens by a finger", menu != null && TradeRoom.whole(menu));
                trading.run();
            }
            TradeRoom.touch(trading.findViewById(ViewIds.timeframe_spinner));
            assertTrue("the time frame list opens by a finger", trading.findViewById(ViewIds.time_frame_list_view).isShown());
            TradeRoom.touch(trading.findViewById(ViewIds.charts_spinner));
            // With the time frame list open, a touch on another spinner must hide the list.
            assertFalse("a tap outside closes it", trading.findViewById(ViewIds.time_frame_list_view).isShown());

            // Clicking the row must both open the update screen and remove the popup, awaited in
            // that order.
            popups.getChildAt(0).performClick();
            run.await(() -> find(trading.getSupportFragmentManager()) != null && find(trading.getSupportFragmentManager()).getView() != null, 10_000, "the update screen");
            run.await(() -> TradeRoom.laidOut(popups).getChildCount() == 0, 10_000, "the popup leaving");
            View screen = find(trading.getSupportFragmentManager()).getView();
            // Advances the main looper's clock by 200 ms so pending posted work runs before
            // positions are measured.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            View bar = trading.findViewById(ViewIds.popups), close = trading.findViewById(ViewIds.closeView);
            // The popup bar's right edge must not pass the deal panel's left edge.
            assertTrue("popups clear of the deal panel", x(bar) + bar.getWidth() <= x(trading.findViewById(ViewIds.deals_fragment)));
            // The drawable bounds mapped through the image matrix give where the close icon is
            // actually drawn inside the ImageView.
            android.graphics.RectF art = new android.graphics.RectF(((android.widget.ImageView) close).getDrawable().getBounds());
            ((android.widget.ImageView) close).getImageMatrix().mapRect(art);
            TextView word = com.solritra.broker.modules.v2.support.Rows.text((View) close.getParent(), "Close");
            // The icon's drawn right edge plus the left padding must not pass the start of the
            // Close text, so the icon and the word do not overlap.
            assertTrue("Close's placeholder lies beside its word", close.getPaddingLeft() + art.right <= word.getLeft() + word.getTotalPaddingLeft());
            assertFalse("a tap on the screen's empty part reaches not Up beneath", TradeRoom.reached(trading.findViewById(ViewIds.create_deal_up)));
            // The app name on the update screen must equal the app's label from the package
            // manager.
            assertEquals(trading.getApplicationInfo().loadLabel(trading.getPackageManager()).toString(),
                    ((TextView) screen.findViewById(ViewIds.updateAppName)).getText().toString());
            // 48 × density is 48dp in pixels.
            assertTrue("Update is a button of a usual height", screen.findViewById(ViewIds.updateButton).getHeight() >= 48 * trading.getResources().getDisplayMetrics().density);

            screen.findViewById(ViewIds.updateButton).performClick();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only the action is checked, not the intent's data.
            assertEquals(Intent.ACTION_VIEW, store.getAction());
        }
    }

    /**
     * Returns index 1 of getLocationInWindow, the top edge in window coordinates.
     */
    private static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Returns index 0 of getLocationInWindow, the left edge in window coordinates.
     */
    private static int x(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    /**
     * Depth-first over the manager's fragments, searching child managers only of added fragments,
     * since a fragment not attached throws when asked for its child manager; null when none is
     * found.
     */
    private static SoftUpdateFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SoftUpdateFragment) return (SoftUpdateFragment) f;
            if (f.isAdded()) {
                SoftUpdateFragment child = find(f.getChildFragmentManager());
                if (child != null) return child;
            }
        }
        return null;
    }
}
