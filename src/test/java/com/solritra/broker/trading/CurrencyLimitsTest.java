/*
 * Loads a config with two currencies, USD current, into ConfigRepository and reads presets and
 * limits from CurrencyLimits for four empty assets, whose class alone picks the tool. Binary,
 * digital and CFD assets take the binary_option, do and cfd entries of the current currency.
 * Tournament assets get presets and bounds that match none of the config's tournament values. The
 * test then sends updates for both currencies and checks that only the current one changes
 * anything and notifies the listener.
 */
package com.solritra.broker.trading;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.solritra.broker.data.types.AssetBin;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.AssetDigital;
import com.solritra.broker.data.types.AssetTournament;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.Currency;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.websockets.phoenix.PhoenixSocketClient;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.OkHttpClient;

/** Deal amount presets and limits per trading tool, taken from the current currency of the config. */
public class CurrencyLimitsTest {
    private static final Gson GSON = new Gson();
    /**
     * One template serves both currencies, filled in with the iso code, so only currencies.current
     * decides which one is used. Gson's default parsing accepts the unquoted names and single
     * quotes.
     */
    private static final String CURRENCY = "{iso: '%s', unit: '$', commission: 0, limits: {binary_option: {min: 100, max: 500000},"
            + " do: {min: 200, max: 300000}, cfd: {min: 1000, max: 900000}, tournament: {min: 5, max: 7}},"
            + " summs: {binary_option: [100, 500, 2500], do: [200, 1000], cfd: [1000, 5000], tournament: [5]}}";

    @Test
    public void eachToolTakesItsOwnLimitsTournamentsTheFixedPresetsAndOnlyTheCurrentCurrencyIsUpdated() {
        ConfigRepository configs = new ConfigRepository(new ConfigLoader(null)); // the loaded config is handed over below
        configs.onSuccess(GSON.fromJson("{currencies: {current: 'USD', list: [" + String.format(CURRENCY, "EUR") + ", "
                + String.format(CURRENCY, "USD") + "]}}", Config.class));
        CurrencyLimits limits = new CurrencyLimits(configs, new PhoenixService(new PhoenixSocketClient(new OkHttpClient(), GSON), null, null, null, null));
        AssetBin bin = GSON.fromJson("{}", AssetBin.class);
        AssetDigital digital = GSON.fromJson("{}", AssetDigital.class);
        AssetCfd cfd = GSON.fromJson("{}", AssetCfd.class);
        AssetTournament tournament = GSON.fromJson("{}", AssetTournament.class);

        assertEquals(Arrays.asList(100L, 500L, 2500L), limits.getAmounts(bin));
        assertEquals(500_000, limits.getMaxAmount(bin));
        assertEquals(200, limits.getMinAmount(digital));
        assertEquals(300_000, limits.getMaxAmount(digital));
        assertEquals(1000, limits.getMinAmount(cfd));
        // The config's tournament preset [5] and limits of 5 to 7 are not used; the expected list
        // runs from 100 to 100000.
        assertEquals(Arrays.asList(100L, 500L, 1000L, 2000L, 5000L, 10000L, 20000L, 100000L), limits.getAmounts(tournament));
        assertEquals(100, limits.getMinAmount(tournament));
        assertEquals(100_000, limits.getMaxAmount(tournament));

        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] told = {0};
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        limits.addCurrencyListener(() -> { told[0]++; return kotlin.Unit.INSTANCE; });
        limits.updateCurrency("EUR", Collections.singletonMap("binary_option", Arrays.asList(1L)),
                Collections.singletonMap("binary_option", new Currency.Limits(1, 2)), 0, "€");
        // EUR is not the current currency, so its update leaves the binary maximum at 500000 and
        // notifies no listener.
        assertEquals(500_000, limits.getMaxAmount(bin));
        limits.updateCurrency("USD", Collections.singletonMap("binary_option", Arrays.asList(300L, 900L)),
                Collections.singletonMap("binary_option", new Currency.Limits(300, 90_000)), 0, "$");
        assertEquals(Arrays.asList(300L, 900L), limits.getAmounts(bin));
        assertEquals(300, limits.getMinAmount(bin));
        assertEquals(90_000, limits.getMaxAmount(bin));
        // Only the USD update notified the listener.
        assertEquals(1, told[0]);
    }
}
