package com.solritra.broker.modules.trading.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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

import java.util.Map;

/** The binary deal panel's market view: the majority opinion the server pushes and the extra payout of the VIP group. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BinDealPanelOpinionJobTest {
    private static final String EMAIL = "opinion@example.test";

    @Test
    public void theOpinionBarsFollowTheServersShareOfCallsAndTheVipExtraPayoutIsOffered() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            View upBar = trading.findViewById(R.id.majority_opinion_up_bar), downBar = trading.findViewById(R.id.majority_opinion_down_bar);
            run.awaitTicking(() -> "50%".equals(text(trading, R.id.majority_opinion_up_label)) && upBar.getWidth() > 0
                    && upBar.getWidth() == downBar.getWidth(), "an even opinion before any deal");

            // the only open option on the asset is a call: the server pushes 100% call
            TradeRoom.tapUntil(run, trading, R.id.create_deal_up, () -> run.server.lastDeal(EMAIL) != null, "a call deal");
            run.awaitTicking(() -> "100%".equals(text(trading, R.id.majority_opinion_up_label))
                    && "0%".equals(text(trading, R.id.majority_opinion_down_label)) && downBar.getWidth() == 0 && upBar.getWidth() > 0,
                    "the opinion of the open call");

            // a new user is in the free group; the panel offers what the vip group's rate adds for this asset and option type
            Map<String, Object> deal = run.server.lastDeal(EMAIL);
            String ric = (String) deal.get("ric");
            boolean turbo = "turbo".equals(deal.get("option_type"));
            int extra = run.server.paymentRate(ric, "vip", turbo) - run.server.paymentRate(ric, "free", turbo);
            assertTrue(extra > 0);
            TextView vip = trading.findViewById(R.id.vip_income_diff);
            assertEquals(View.VISIBLE, vip.getVisibility());
            assertEquals(trading.getString(R.string.get_on_vip, String.valueOf(extra)), vip.getText().toString());
        }
    }

    private static String text(TradingActivity trading, int id) {
        return ((TextView) trading.findViewById(id)).getText().toString();
    }
}
