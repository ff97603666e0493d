package com.solritra.broker.modules.trading.binary.strike;

import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.candles.CandleCache;

/**
 * Static field setters for StrikeSelectorPopup. Each one writes the field in its body, whatever
 * the method name says; injectCounter, for example, fills strikeRepository.
 */
public final class BinaryMembersInjector implements dagger.MembersInjector<StrikeSelectorPopup> {
    public static void injectAsset(StrikeSelectorPopup strikeSelectorPopup, AssetManager2 assetManager2) {
        // The field must stay non-private for this direct assignment.
        strikeSelectorPopup.tabManager = assetManager2;
    }

    public static void injectTradingSettings(StrikeSelectorPopup strikeSelectorPopup, CandleCache candleCache) {
        strikeSelectorPopup.quotesDataManager = candleCache;
    }

    public static void injectSession(StrikeSelectorPopup strikeSelectorPopup, TimeSlotManager timeSlotManager) {
        strikeSelectorPopup.expirationManager = timeSlotManager;
    }

    public static void injectDealState(StrikeSelectorPopup strikeSelectorPopup, StrikeFormatter strikeFormatter) {
        strikeSelectorPopup.strikesMapper = strikeFormatter;
    }

    public static void injectCounter(StrikeSelectorPopup strikeSelectorPopup, IntValueHolder intValueHolder) {
        strikeSelectorPopup.strikeRepository = intValueHolder;
    }
}
