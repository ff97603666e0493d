/*
 * Signs up a fresh user through AppRun and taps the toolbar's menu image twice. Between the taps
 * it polls the activity's fragment state through TradeRoomMenuJobTest.menu. The first wait needs
 * the menu fragment added with a shown view of non-zero height, and the second needs the helper to
 * return null again.
 */
package com.solritra.broker.modules.trading.menu;

import static com.solritra.broker.modules.trading.menu.TradeRoomMenuJobTest.menu;

import android.view.View;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The toolbar's menu button opens the menu over the trade room, at its size on screen, and a second tap closes it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class MenuButtonJobTest {

    @Test
    public void theToolbarsMenuButtonOpensAndClosesTheMenu() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("button@example.test");
            View button = trading.findViewById(ViewIds.menuImage);

            button.performClick();
            // A non-null view is not enough here: the wait also needs isShown and a positive
            // height, so a menu that is attached but not laid out keeps the wait going.
            run.await(() -> menu(trading) != null && menu(trading).getView() != null && menu(trading).getView().isShown()
                    && menu(trading).getView().getHeight() > 0, 20_000, "the menu shown over the trade room");

            button.performClick();
            run.await(() -> menu(trading) == null, 10_000, "the menu closing");
        }
    }
}
