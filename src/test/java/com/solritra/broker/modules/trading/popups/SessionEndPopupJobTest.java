/*
 * Sets the server's EURUSD session to close about half an hour from now in UTC, then signs up. It
 * formats the expected notice from that closing time shown in the device's default zone. It then
 * polls the popups list, laying it out on each pass, until any row's trading message equals that
 * text.
 */
package com.solritra.broker.modules.trading.popups;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.text.DateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

/** The selected asset's trading session ends within the hour: the trade room warns when trading on it stops. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class SessionEndPopupJobTest {

    @Test
    public void aSessionEndingSoonShowsItsClosingTime() throws Exception {
        // the server's schedules are in UTC; the device is not, and the notice shows the closing time in its own zone
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try (AppRun run = new AppRun()) {
            LocalTime now = LocalTime.now(ZoneOffset.UTC).withSecond(0).withNano(0);
            // Keeps the close on the same UTC day: at 10:15 it is 10:45, but at 23:40 adding 30
            // minutes would wrap to 00:10, so from 23:30 on the close is pinned to 23:59.
            LocalTime closes = now.isAfter(LocalTime.of(23, 29)) ? LocalTime.of(23, 59) : now.plusMinutes(30);
            run.server.closesAt("EURUSD", closes.toString());
            TradingActivity trading = run.signUp("session@example.test");

            String expected = trading.getString(R.string.trading_will_be_discontinued_at_hhmm, DateFormat.getTimeInstance(DateFormat.SHORT)
                    .format(Date.from(closes.atDate(LocalDate.now(ZoneOffset.UTC)).atOffset(ZoneOffset.UTC).toInstant())));
            RecyclerView popups = trading.findViewById(ViewIds.popups_list);
            run.awaitTicking(() -> {
                TradeRoom.laidOut(popups);
                for (int i = 0; i < popups.getChildCount(); i++) {
                    TextView message = popups.getChildAt(i).findViewById(ViewIds.popupTradingMessage);
                    if (message != null && expected.equals(message.getText().toString())) return true;
                }
                return false;
            }, "the session end notice");
        }
    }
}
