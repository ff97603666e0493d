/*
 * Drives the toolbar's asset popup end to end. It waits for the selected asset's name, opens the
 * popup, and checks its position under the toolbar and its opaque sheet. It then stars a different
 * asset and follows it through the Favourites tab, a pick that closes the popup, and a deal placed
 * on that asset's ric. Finally it checks the Recent count in a reopened popup. The tab and count
 * helpers find a tab row by its exact title; a title that is not shown fails the test at once.
 */
package com.solritra.broker.modules.v2.trading.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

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

/** The toolbar's asset list: all / recent / favourites tabs, the favourite star, and the switch of the trade room to a picked asset. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class AssetSelectionJobTest {
    private static final String EMAIL = "assets@example.test";

    @Test
    public void anAssetStarredInTheListShowsUnderFavouritesAndTradesOncePicked() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            TextView toolbarAsset = trading.findViewById(ViewIds.assetToolbarItem).findViewById(ViewIds.assetName);
            // The name stays empty until the trade room has an asset; the text recorded next is
            // the one the starred asset must differ from.
            run.await(() -> toolbarAsset.getText().length() > 0, 30_000, "the selected asset in the toolbar");
            String first = toolbarAsset.getText().toString();

            trading.findViewById(ViewIds.assetToolbarItem).performClick();
            // The latest popup is read right after the click; the reopened popup later in the test
            // is fetched the same way.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(popup);
            RecyclerView tabs = popup.getContentView().findViewById(ViewIds.assetGroupList);
            RecyclerView assets = popup.getContentView().findViewById(ViewIds.assets);
            // Three tab rows and at least two asset rows are required, since the test must find an
            // asset other than the selected one.
            run.await(() -> TradeRoom.laidOut(tabs).getChildCount() == 3 && TradeRoom.laidOut(assets).getChildCount() > 1, 20_000, "the tabs and the list of all assets");
            // count returns the counter's text, so numbers are compared as strings.
            assertEquals("0", count(tabs, "Favourites"));
            // the list opens below the toolbar and hides the trade room under it
            int[] at = new int[2], bar = new int[2];
            popup.getContentView().getLocationOnScreen(at);
            trading.findViewById(ViewIds.toolbar).getLocationOnScreen(bar);
            // In screen coordinates the popup's top must equal the toolbar's bottom; for example,
            // a toolbar at y 24 with height 56 puts the popup at y 80.
            assertEquals(bar[1] + trading.findViewById(ViewIds.toolbar).getHeight(), at[1]);
            View sheet = ((ViewGroup) popup.getContentView()).getChildAt(0);
            // The sheet must draw an opaque background and fill the popup's full height.
            assertTrue(sheet.getBackground() != null && sheet.getBackground().getOpacity() == PixelFormat.OPAQUE && sheet.getHeight() == popup.getHeight());

            // star another asset than the selected one
            View other = null;
            // The loop stops at the first row whose name differs from the selected asset. If every
            // laid-out row shows that asset, other stays null and the next assertion fails.
            for (int i = 0; i < assets.getChildCount() && other == null; i++) {
                TextView name = assets.getChildAt(i).findViewById(ViewIds.assetName);
                if (!first.equals(name.getText().toString())) other = assets.getChildAt(i);
            }
            assertNotNull(other);
            String picked = ((TextView) other.findViewById(ViewIds.assetName)).getText().toString();
            assertTrue(TradeRoom.wordOn(other.findViewById(ViewIds.assetFavorite), "Favourites"));
            other.findViewById(ViewIds.assetFavorite).performClick();
            // The counter is polled until it reads 1 rather than checked once right after the
            // click.
            run.await(() -> "1".equals(count(tabs, "Favourites")), 10_000, "one favourite counted");

            // the favourites tab lists only the starred asset
            tab(tabs, "Favourites").performClick();
            // The filtered list must hold exactly one row, and that row must show the starred
            // name.
            run.await(() -> TradeRoom.laidOut(assets).getChildCount() == 1
                    && picked.equals(((TextView) assets.getChildAt(0).findViewById(ViewIds.assetName)).getText().toString()), 10_000, "the favourites list");
            assertTrue(((CheckBox) assets.getChildAt(0).findViewById(ViewIds.assetFavorite)).isChecked());

            // The ric is read from the adapter before the pick, and the server's last deal is
            // later matched against it rather than against the displayed name.
            String ric = ((AssetsAdapter) assets.getAdapter()).getItems().get(0).getRic();
            // picking it closes the list and switches the trade room: the next deal is on that asset
            assets.getChildAt(0).performClick();
            run.await(() -> !popup.isShowing() && picked.equals(toolbarAsset.getText().toString()), 10_000, "the picked asset in the toolbar");
            // Taps repeat until the server records any deal for this user.
            TradeRoom.tapUntil(run, trading, ViewIds.create_deal_up, () -> run.server.lastDeal(EMAIL) != null, "a deal");
            assertEquals(ric, run.server.lastDeal(EMAIL).get("ric"));

            // the list opened again counts the picked asset under recent
            trading.findViewById(ViewIds.assetToolbarItem).performClick();
            // The first popup is closed by now, so the tab list is taken from the newest popup.
            RecyclerView tabsAgain = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.assetGroupList);
            // The Recent counter must read 2 in the reopened popup.
            run.await(() -> TradeRoom.laidOut(tabsAgain).getChildCount() == 3 && "2".equals(count(tabsAgain, "Recent")), 10_000, "two recent assets");
        }
    }


    private static View tab(RecyclerView tabs, String title) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView name = tabs.getChildAt(i).findViewById(ViewIds.assetsMetaGroupName);
            if (title.equals(name.getText().toString())) return tabs.getChildAt(i);
        }
        // When thrown inside an await condition, this error is not retried: it ends the wait and
        // the test at once.
        throw new AssertionError("no tab " + title);
    }

    private static String count(RecyclerView tabs, String title) {
        // Each call looks the tab up again after passing the list through TradeRoom.laidOut, and
        // returns the counter's text unparsed.
        return ((TextView) tab(TradeRoom.laidOut(tabs), title).findViewById(ViewIds.assetsCount)).getText().toString();
    }
}
