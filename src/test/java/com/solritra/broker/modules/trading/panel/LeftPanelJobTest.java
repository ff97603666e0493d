/*
 * Waits for the trading activity's FAQ icon, taps it, and polls the support fragment manager for
 * the fragment tagged faq_chapters_fragment. That fragment must be added with a view and must sit
 * in the left panel's container. A back press must then remove the fragment, after which the FAQ
 * icon is visible again.
 */
package com.solritra.broker.modules.trading.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The trade room's left panel: its FAQ item opens the FAQ beside the charts, and back closes it again. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class LeftPanelJobTest {

    @Test
    public void theFaqItemOpensTheFaqInThePanelsContainerAndBackClosesIt() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("panel@example.test");
            // The panel fills in after sign-up, so the icon can be missing at first; the lookups
            // and clicks below assume it is there.
            run.await(() -> trading.findViewById(ViewIds.faqIcon) != null, 20_000, "the left panel");

            assertTrue(TradeRoom.wordOn(trading.findViewById(ViewIds.faqIcon), "FAQ"));
            trading.findViewById(ViewIds.faqIcon).performClick();
            run.await(() -> {
                Fragment faq = trading.getSupportFragmentManager().findFragmentByTag("faq_chapters_fragment");
                return faq != null && faq.isAdded() && faq.getView() != null;
            }, 10_000, "the FAQ beside the charts");
            // An added fragment's getId is the id of the container it was placed in, so this pins
            // the FAQ to the left panel's container and not to some other one.
            assertEquals(R.id.left_panel_fragment_container, trading.getSupportFragmentManager().findFragmentByTag("faq_chapters_fragment").getId());

            trading.onBackPressed();
            run.await(() -> trading.getSupportFragmentManager().findFragmentByTag("faq_chapters_fragment") == null, 10_000, "the FAQ closed");
            assertEquals(View.VISIBLE, trading.findViewById(ViewIds.faqIcon).getVisibility());
        }
    }
}
