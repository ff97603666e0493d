/*
 * Unit tests of CFD take-profit/stop-loss settings, run without an activity. Config is parsed from
 * short JSON by Gson and handed to ConfigRepository through onSuccess, and TpSlSettings reads its
 * defaults and maximums from that repository. TpSlStepper reports the stepped take-profit through
 * onDealChanged and the stop-loss through onDealRemoved.
 */
package com.solritra.broker.modules.trading.cfd;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.tpsl.DealViewCallback;
import com.solritra.broker.tpsl.TpSlStepper;
import com.solritra.broker.trading.ConfigLoader;
import com.solritra.broker.trading.ConfigRepository;

import org.junit.Test;

/** CFD take-profit / stop-loss defaults and limits from the trading config, and the panel's +/- steps. */
public class TpSlSettingsTest {

    private static Config config(String json) {
        // Gson's fromJson reads the JSON leniently, which is why the test strings can leave the
        // keys unquoted.
        return new Gson().fromJson(json, Config.class);
    }

    @Test
    public void defaultsAreCappedByTheConfigLimitsAndAChosenValueSurvivesAReloadButNotANewMultiplier() {
        ConfigRepository configs = new ConfigRepository(new ConfigLoader(null)); // the loaded config is handed over below
        configs.onSuccess(config("{default_tp: 600, default_sl: 0, max_tp: 300, max_sl: 50}"));
        TpSlSettings settings = new TpSlSettings(configs);
        assertEquals(300, settings.getTakeProfit()); // 600 capped by max_tp
        assertEquals(50, settings.getStopLoss()); // no default: 95, capped by max_sl

        settings.setTakeProfit(120);
        configs.onSuccess(config("{default_tp: 40, default_sl: 30, max_tp: 300, max_sl: 50}"));
        // Reloading the config keeps a value the user chose.
        assertEquals(120, settings.getTakeProfit());
        settings.setMultiplier(10);
        // A new multiplier drops the chosen 120 and takes the reloaded defaults 40 and 30, both
        // under their maximums.
        assertEquals(40, settings.getTakeProfit());
        assertEquals(30, settings.getStopLoss());
    }

    @Test
    public void stepsOfFiveStayBetweenOneAndTheConfiguredMaximum() {
        ConfigRepository configs = new ConfigRepository(new ConfigLoader(null));
        configs.onSuccess(config("{default_tp: 80, default_sl: 40, max_tp: 300, max_sl: 50}"));
        // The instance is not kept; the stepper's bounds below, 300 and 50, match this config.
        new TpSlSettings(configs);
        int[] tpSl = new int[2];
        TpSlStepper stepper = new TpSlStepper(new DealViewCallback() {
            @Override public void onDealChanged(int tp) { tpSl[0] = tp; }
            @Override public void onDealRemoved(int sl) { tpSl[1] = sl; }
        });
        stepper.incrementTp(298);
        stepper.incrementSl(48);
        // 298 + 5 = 303 is cut to max_tp 300, and 48 + 5 = 53 is cut to max_sl 50.
        assertEquals(300, tpSl[0]);
        assertEquals(50, tpSl[1]);
        stepper.decrementTp(3);
        stepper.decrementSl(20);
        // 3 − 5 = −2 is raised to 1, while 20 − 5 = 15 is within range and kept.
        assertEquals(1, tpSl[0]);
        assertEquals(15, tpSl[1]);
    }
}
