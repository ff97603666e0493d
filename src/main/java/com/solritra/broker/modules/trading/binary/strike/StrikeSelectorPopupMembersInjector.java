/*
 * Dagger members injector for StrikeSelectorPopup. It keeps five providers, and injectMembers
 * takes one value from each and passes it to the static setter for the matching popup field. The
 * static setters also work on their own, so one field can be filled without the providers.
 */
package com.solritra.broker.modules.trading.binary.strike;

import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.candles.CandleCache;

/**
 * Static field setters for StrikeSelectorPopup. Each one writes the field it is named after;
 * injectStrikeRepository, for example, fills strikeRepository.
 */
public final class StrikeSelectorPopupMembersInjector implements dagger.MembersInjector<StrikeSelectorPopup> {
    /**
     * Provider names do not match what they feed: assetProvider fills tabManager,
     * tradingSettingsProvider fills quotesDataManager, sessionProvider fills expirationManager,
     * dealStateProvider fills strikesMapper and counterProvider fills strikeRepository.
     */
    private final javax.inject.Provider<AssetManager> assetProvider;
    private final javax.inject.Provider<CandleCache> tradingSettingsProvider;
    private final javax.inject.Provider<TimeSlotManager> sessionProvider;
    private final javax.inject.Provider<StrikeFormatter> dealStateProvider;
    private final javax.inject.Provider<IntValueHolder> counterProvider;

    /**
     * Only stores the providers. Nothing is fetched until injectMembers runs, so a provider that
     * throws fails at injection time, not at construction.
     */
    public StrikeSelectorPopupMembersInjector(javax.inject.Provider<AssetManager> assetProvider, javax.inject.Provider<CandleCache> tradingSettingsProvider, javax.inject.Provider<TimeSlotManager> sessionProvider, javax.inject.Provider<StrikeFormatter> dealStateProvider, javax.inject.Provider<IntValueHolder> counterProvider) {
        this.assetProvider = assetProvider;
        this.tradingSettingsProvider = tradingSettingsProvider;
        this.sessionProvider = sessionProvider;
        this.dealStateProvider = dealStateProvider;
        this.counterProvider = counterProvider;
    }

    /**
     * Builds a new injector over the given providers each time it is called. The argument order is
     * the same as the constructor's.
     */
    public static dagger.MembersInjector<StrikeSelectorPopup> create(javax.inject.Provider<AssetManager> assetProvider, javax.inject.Provider<CandleCache> tradingSettingsProvider, javax.inject.Provider<TimeSlotManager> sessionProvider, javax.inject.Provider<StrikeFormatter> dealStateProvider, javax.inject.Provider<IntValueHolder> counterProvider) {
        return new StrikeSelectorPopupMembersInjector(assetProvider, tradingSettingsProvider, sessionProvider, dealStateProvider, counterProvider);
    }

    @Override
    public void injectMembers(StrikeSelectorPopup instance) {
        // Calls get() on every provider on each injection, in this fixed order. If a provider
        // throws, the fields after it stay unset.
        injectTabManager(instance, assetProvider.get());
        injectQuotesDataManager(instance, tradingSettingsProvider.get());
        injectExpirationManager(instance, sessionProvider.get());
        injectStrikesMapper(instance, dealStateProvider.get());
        injectStrikeRepository(instance, counterProvider.get());
    }

    public static void injectTabManager(StrikeSelectorPopup strikeSelectorPopup, AssetManager assetManager2) {
        // The field must stay non-private for this direct assignment.
        strikeSelectorPopup.tabManager = assetManager2;
    }

    public static void injectQuotesDataManager(StrikeSelectorPopup strikeSelectorPopup, CandleCache candleCache) {
        strikeSelectorPopup.quotesDataManager = candleCache;
    }

    public static void injectExpirationManager(StrikeSelectorPopup strikeSelectorPopup, TimeSlotManager timeSlotManager) {
        strikeSelectorPopup.expirationManager = timeSlotManager;
    }

    public static void injectStrikesMapper(StrikeSelectorPopup strikeSelectorPopup, StrikeFormatter strikeFormatter) {
        strikeSelectorPopup.strikesMapper = strikeFormatter;
    }

    /**
     * Like every setter here, it overwrites whatever the field held, with no null check.
     */
    public static void injectStrikeRepository(StrikeSelectorPopup strikeSelectorPopup, IntValueHolder intValueHolder) {
        strikeSelectorPopup.strikeRepository = intValueHolder;
    }
}
