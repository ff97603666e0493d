package com.solritra.broker.modules.trading.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.tournaments.menu.TournamentsMenuFragment;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.v2.trading.menu.MasterDetailMenuFragment;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The trade room's menu opens on the item a link names: a solritra://tournaments link (no tournament id) opens the menu
 * over the trade room with the tournaments list in its detail pane, and the menu's close button takes it away.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class TradeRoomMenuJobTest {

    @Test
    public void aTournamentsLinkOpensTheMenuOnTheTournamentsList() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("menu@example.test");

            // the link opens the app again while its trade room runs: the trade room takes it
            Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("solritra://tournaments"))).setup();
            run.await(() -> menu(trading) != null && menu(trading).getView() != null
                    && menu(trading).getChildFragmentManager().findFragmentByTag("tournaments") instanceof TournamentsMenuFragment,
                    20_000, "the menu on the tournaments list");
            MasterDetailMenuFragment menu = menu(trading);
            assertNotNull(menu.getView().findViewById(ViewIds.menuMastersRecycler));
            String id = ((TextView) menu.getView().findViewById(ViewIds.userId)).getText().toString();
            // The label must be exactly id_is filled with the label's own digits: if it reads "…
            // 12345", replaceAll keeps 12345, and id_is formatted with 12345 must rebuild the
            // whole label, so stray text or extra digits fail.
            assertEquals(trading.getString(R.string.id_is, id.replaceAll("\\D", "")), id);

            assertTrue(TradeRoom.wordOn(menu.getView().findViewById(ViewIds.menuClose), "Close"));
            menu.getView().findViewById(ViewIds.menuClose).performClick();
            run.await(() -> menu(trading) == null, 10_000, "the menu closing");
        }
    }

    public static MasterDetailMenuFragment menu(TradingActivity trading) {
        Fragment f = trading.getSupportFragmentManager().findFragmentByTag("MenuFragment");
        // Returns null both when no fragment has the tag and when one has it but is not added, so
        // callers can poll for a closed menu by comparing with null.
        return f instanceof MasterDetailMenuFragment && f.isAdded() ? (MasterDetailMenuFragment) f : null;
    }
}
