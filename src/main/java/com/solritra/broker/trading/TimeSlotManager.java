/*
 * Keeps, for the binary and turbo option types, the list of upcoming slot start times derived from
 * server time, along with the active SlotSpec and the selected slot. rebuildSlots recomputes both
 * lists on server-time results, on subscribe, on a spec change and on quote ticks that reach the
 * earliest open time. Listeners hear about slots only when a list actually differs. Binary uses 4
 * slots 15 minutes apart that open 5 minutes early; turbo uses 5 slots one minute apart that open
 * 30 seconds early.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.candles.QuoteData;
import com.solritra.broker.ui.DateUtils2;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public class TimeSlotManager {

    // Spacing between consecutive slots of each option type
    private static final long BINARY_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(15);
    private static final long TURBO_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1);

    // How long before its start time a slot opens
    private static final long BINARY_OFFSET_MILLIS = TimeUnit.MINUTES.toMillis(5);
    private static final long TURBO_OFFSET_MILLIS = TimeUnit.SECONDS.toMillis(30);

    private final ServerTimeRequest clock;
    /**
     * Each list is created once and then refilled in place, so a list returned by getSlots
     * reflects later rebuilds.
     */
    private final HashMap<DealBin.OptionType, ArrayList<TimeSlot>> slotsByType;
    private final HashMap<DealBin.OptionType, SlotSpec> configsByType;
    private final CandleCache quoteFeed;
    /**
     * Copy-on-write sets ignore duplicate listeners and allow add or remove during a notification
     * loop.
     */
    private final CopyOnWriteArraySet<SlotConfigListener> configListeners;
    private final CopyOnWriteArraySet<SlotsUpdateListener> slotsListeners;
    private final CopyOnWriteArraySet<SlotChangeListener> slotChangeListeners;
    private TimeSlot selectedSlot;
    private SlotSpec activeConfig;

    /**
     * Reads the first slot of each list, which the constructor's rebuild fills. When a quote's
     * timestamp reaches the earlier of the two open times, slots are rebuilt from that timestamp.
     * Example: a turbo slot starting at 10:02:00 opens at 10:01:30, so a quote stamped 10:01:30
     * triggers the rebuild.
     */
    private final CandleCache.CandleUpdateListener rateListener = new CandleCache.CandleUpdateListener() {
        @Override
        public void onQuoteUpdate(String ricCode, QuoteData quote, double bid, double ofer) {
            TimeSlot binarySlot = slotsByType.get(DealBin.OptionType.binary).get(0);
            TimeSlot turboSlot = slotsByType.get(DealBin.OptionType.turbo).get(0);

            long firstOpenAt = Math.min(TimeSlot.getOpenMillis(binarySlot), TimeSlot.getOpenMillis(turboSlot));

            if (quote.getCreatedAt().getTime() >= firstOpenAt) {
                rebuildSlots(quote.getCreatedAt().getTime());
            }
        }
    };

    public TimeSlotManager(ServerTimeRequest clock, CandleCache quoteFeed) {
        this.clock = clock;
        this.quoteFeed = quoteFeed;

        // Each server-time result rebuilds from the clock's current server time, not from the
        // result value.
        clock.addListener(new ApiRequest.ResultCallback<Long>() {
            @Override
            public void onResult(Long result) {
                rebuildSlots(TimeSlotManager.this.clock.getServerTimeMillis());
            }
        });

        SlotSpec turboConfig = new SlotSpec(DealBin.OptionType.turbo, TURBO_OFFSET_MILLIS, TURBO_INTERVAL_MILLIS, 5);
        SlotSpec binaryConfig = new SlotSpec(DealBin.OptionType.binary, BINARY_OFFSET_MILLIS, BINARY_INTERVAL_MILLIS, 4);

        this.slotsByType = new HashMap<>();
        this.slotsByType.put(DealBin.OptionType.binary, new ArrayList<>());
        this.slotsByType.put(DealBin.OptionType.turbo, new ArrayList<>());

        this.configsByType = new HashMap<>();
        this.configsByType.put(DealBin.OptionType.binary, binaryConfig);
        this.configsByType.put(DealBin.OptionType.turbo, turboConfig);

        this.configListeners = new CopyOnWriteArraySet<>();
        this.slotsListeners = new CopyOnWriteArraySet<>();
        this.slotChangeListeners = new CopyOnWriteArraySet<>();

        this.activeConfig = turboConfig;

        // The lists start empty, so this first rebuild always fills them and selects the first
        // turbo slot.
        rebuildSlots(clock.getServerTimeMillis());
    }

    public void addSlotListener(SlotChangeListener listener) {
        slotChangeListeners.add(listener);
    }

    public void removeSlotListener(SlotChangeListener listener) {
        slotChangeListeners.remove(listener);
    }

    public void addConfigListener(SlotConfigListener listener) {
        configListeners.add(listener);
    }

    public void removeConfigListener(SlotConfigListener listener) {
        configListeners.remove(listener);
    }

    public void removeSlotsListener(SlotsUpdateListener listener) {
        slotsListeners.remove(listener);
    }

    public void addSlotsListener(SlotsUpdateListener listener) {
        slotsListeners.add(listener);
    }

    public SlotSpec getActiveConfig() {
        return activeConfig;
    }

    public SlotSpec getConfigFor(DealBin.OptionType type) {
        return this.configsByType.get(type);
    }

    /**
     * Compares by reference. A new spec notifies config listeners before the rebuild, so they see
     * it ahead of any slot update.
     */
    public void setActiveConfig(SlotSpec activeConfig) {
        if (activeConfig == this.activeConfig) {
            return;
        }

        this.activeConfig = activeConfig;
        for (SlotConfigListener slotConfigListener : configListeners) {
            slotConfigListener.onConfigChanged(activeConfig);
        }

        rebuildSlots(clock.getServerTimeMillis());
    }

    /**
     * Nulling both fields first makes the two setters below treat their values as new. Slot and
     * config listeners are then notified and the slots rebuilt even when the type is unchanged,
     * and the loop then notifies the slots listeners once more.
     */
    public void selectType(DealBin.OptionType type) {
        selectedSlot = null;
        activeConfig = null;

        setSelectedSlot(slotsByType.get(type).get(0));
        setActiveConfig(getConfigFor(type));

        for (SlotsUpdateListener listener : slotsListeners) {
            listener.onSlotsUpdated(slotsByType, activeConfig.type);
        }
    }

    /**
     * Compares by reference, so an equal slot from a rebuild still counts as a change when it is
     * set.
     */
    public void setSelectedSlot(TimeSlot slot) {
        if (slot == selectedSlot) return;

        this.selectedSlot = slot;
        for (SlotChangeListener listener : slotChangeListeners) {
            listener.onSlotChanged(this.selectedSlot);
        }
    }

    public TimeSlot getSelectedSlot() {
        return selectedSlot;
    }

    public List<TimeSlot> getSlots(SlotSpec config) {
        return slotsByType.get(config.type);
    }

    private void refreshSlots() {
        rebuildSlots(clock.getServerTimeMillis());
    }

    /**
     * Rebuilds at once, so the slots match the current server time before quotes arrive;
     * unsubscribe does not rebuild.
     */
    public void subscribe(Asset asset) {
        quoteFeed.addCandleListener(asset.getRic(), this.rateListener);
        refreshSlots();
    }

    public void unsubscribe(Asset asset) {
        quoteFeed.removeCandleListener(asset.getRic(), this.rateListener);
    }

    /**
     * For each spec, the first start is one interval past the DateUtils2.roundUpTo result for
     * baseTime plus the lead, and later starts follow at that interval. Binary, for example,
     * yields start, start+15, +30 and +45 minutes. A list is replaced only when some new slot is
     * missing from it under TimeSlot.equals.
     */
    private void rebuildSlots(long baseTime) {
        boolean changed = false;
        for (final Map.Entry<DealBin.OptionType, SlotSpec> entry : configsByType.entrySet()) {
            SlotSpec spec = entry.getValue();

            final long intervalMillis = spec.intervalMillis;
            final long startOf15Min = DateUtils2.roundUpTo(baseTime + spec.leadMillis, intervalMillis) + intervalMillis;

            final List<TimeSlot> forwardDates = new ArrayList<>(spec.count);

            for (int i = 0; i < spec.count; i++) {
                long openTime = startOf15Min + intervalMillis * i;
                Date item = new Date(openTime);
                forwardDates.add(new TimeSlot(spec.type, spec.leadMillis, item, i));
            }

            List<TimeSlot> changedDates = new ArrayList<>(forwardDates);
            changedDates.removeAll(this.slotsByType.get(spec.type));

            if (!changedDates.isEmpty()) {
                this.slotsByType.get(spec.type).clear();
                this.slotsByType.get(spec.type).addAll(forwardDates);
                changed = true;
            }
        }

        //if any slot time changed
        if (changed) {
            //the selected slot is no longer among the active slots — fall back to the first slot.
            List<TimeSlot> activeSlots = slotsByType.get(this.activeConfig.type);
            // Uses equality, not identity, so a selection that survives the rebuild keeps its old
            // object.
            if (activeSlots != null && !activeSlots.isEmpty() && !activeSlots.contains(selectedSlot)) {
                setSelectedSlot(activeSlots.get(0));
            }

            for (SlotsUpdateListener slotsListener : this.slotsListeners) {
                slotsListener.onSlotsUpdated(this.slotsByType, this.activeConfig.type);
            }
        }
    }

    /**
     * Per-type rule: how long before its start a slot opens, the spacing between slots, and how
     * many are built.
     */
    public static class SlotSpec {
        public final DealBin.OptionType type;
        final long leadMillis;
        final long intervalMillis;
        final int count;

        public SlotSpec(DealBin.OptionType marker, long offsetMillis, long intervalMillis, int count) {
            this.type = marker;
            this.leadMillis = offsetMillis;
            this.intervalMillis = intervalMillis;
            this.count = count;
        }
    }

    public static class TimeSlot implements Serializable {
        public static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
        public final Date startTime;
        public final DealBin.OptionType type;
        public final long leadMillis;

        public TimeSlot(DealBin.OptionType type, long offsetMillis, Date startAt, int index) {
            this.type = type;
            this.leadMillis = offsetMillis;

            this.startTime = startAt;
        }

        /**
         * Start minus lead, so a binary slot starting at 10:15 opens at 10:10.
         */
        public static long getOpenMillis(TimeSlot slot) {
            return slot.startTime.getTime() - slot.leadMillis;
        }

        /**
         * Matches on start time, type and lead only, so slots built at different positions compare
         * equal when those three agree.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) return false;
            if (!(obj instanceof TimeSlot)) return false;

            TimeSlot other = (TimeSlot) obj;

            return other.startTime.getTime() == this.startTime.getTime() &&
                    other.type.equals(this.type) &&
                    other.leadMillis == this.leadMillis;
        }
    }

    public interface SlotChangeListener {
        void onSlotChanged(TimeSlot slot);
    }

    public interface SlotsUpdateListener {
        /**
         * Receives the manager's own map, whose lists later rebuilds refill in place.
         */
        void onSlotsUpdated(HashMap<DealBin.OptionType, ArrayList<TimeSlot>> slots, DealBin.OptionType activeType);
    }

    public interface SlotConfigListener {
        void onConfigChanged(SlotSpec slotTypeConfig);
    }
}
