/*
 * Builds TimeSlotManager on a ServerTimeRequest and a CandleCache, sets the server time by hand,
 * and checks the expiry slots offered for turbo and binary options. Turbo slots are one minute
 * apart and binary slots fifteen. Each list starts one interval after a rounded cut-off. Moving
 * the clock forward drops the first binary slot, and the selection must move to the new first slot
 * while the active type stays binary.
 */
package com.solritra.broker.trading;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.data.types.DealBin.OptionType;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.network.socket.app.AppSocketClient;
import com.solritra.broker.network.socket.app.QuoteSocketClient;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The expiry slots offered for the server time (built as AppDependencies builds TimeSlotManager). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class TimeSlotManagerTest {
    private static final long H = 1_699_999_200_000L; // 2023-11-14 22:00:00 UTC, a quarter-hour
    private static final long MIN = 60_000L;

    /**
     * Returns the start of the i-th slot in epoch milliseconds, for comparison with offsets from
     * H.
     */
    private static long start(List<TimeSlotManager.TimeSlot> slots, int i) {
        return slots.get(i).startTime.getTime();
    }

    @Test
    public void slotsFollowTheServerTimeAndTheSelectionMovesOffADroppedSlot() {
        // The collaborators need an API client, but the server time used below is set directly
        // with setServerTime rather than fetched.
        ApiService api = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        ServerTimeRequest clock = new ServerTimeRequest(api);
        CandleCache quotes = new CandleCache(api, new QuoteSocketClient(new AppSocketClient(new OkHttpClient(), new Gson()), null));
        TimeSlotManager slots = new TimeSlotManager(clock, quotes);

        clock.setServerTime(H + 10_000); // 22:00:10
        List<TimeSlotManager.TimeSlot> turbo = slots.getSlots(slots.getConfigFor(OptionType.turbo));
        List<TimeSlotManager.TimeSlot> binary = slots.getSlots(slots.getConfigFor(OptionType.binary));
        // Five turbo slots at one-minute steps: 22:02, 22:03 and so on up to 22:06, which the last
        // turbo assertion pins.
        assertEquals(5, turbo.size());
        assertEquals(H + 2 * MIN, start(turbo, 0)); // 22:00:40 rounds to 22:01, plus one interval
        assertEquals(H + 6 * MIN, start(turbo, 4));
        // Four binary slots 15 minutes apart: 22:30, 22:45, 23:00 and 23:15.
        assertEquals(4, binary.size());
        assertEquals(H + 30 * MIN, start(binary, 0)); // 22:05:10 rounds to 22:15, plus one interval
        assertEquals(H + 75 * MIN, start(binary, 3));

        slots.selectType(OptionType.binary);
        assertEquals(H + 30 * MIN, slots.getSelectedSlot().startTime.getTime());

        clock.setServerTime(H + 25 * MIN - 20_000); // 22:24:40: 22:29:40 rounds to 22:30, plus one interval
        assertEquals(H + 45 * MIN, start(binary, 0));
        // The 22:30 slot is no longer offered, so the selection moves to the new first slot,
        // 22:45, instead of keeping a time that has dropped out.
        assertEquals(H + 45 * MIN, slots.getSelectedSlot().startTime.getTime());
        assertEquals(OptionType.binary, slots.getActiveConfig().type);
    }
}
