/*
 * Decides when to announce demo-account bonuses to BonusListeners and stores its progress flags
 * and counters in TradingSettings. Three sources feed it: demo balance growth seen through
 * AccountManager, runs of won deals computed after DealEventDispatcher delivers deals, and a daily
 * visit streak from updateDailyCounters. Balance and deal results wait in pendingBonuses until all
 * three keys are filled, and then at most one of them is emitted. Streak bonuses go out at once.
 * Every source needs bonusEnabled to be true, which account type and profile status switch, and
 * bonusDisabled to be false, which only markDisabled changes.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.rest.api.response.BinDealsResponse;
import com.solritra.broker.data.rest.api.response.ProfileResponse;
import com.solritra.broker.data.types.Balance;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.solritra.broker.net.api.ResponseBodyKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

public class DemoBonusManager {
    /**
     * Tier flags, the deals counter, the day streak and both demo balances are read from and
     * written to this store each time they are used. The two bonus flags are stored here and also
     * cached in fields.
     */
    private final TradingSettings bonusStorage;
    private final ApiService api;
    private final DealEventDispatcher dealEventDispatcher;
    private final AccountManager accountManager;
    private final ProfileManager profileStore;
    private final ConfigRepository currencyProvider;

    // keys: 1 = bonus from deal history, 2 = bonus from balance growth, 3 = asset notification
    private Map<Integer, BonusEvent> pendingBonuses;

    /**
     * Set by calculateBonus when a lost deal shares the first entry's finish time.
     * calculateBonusFromLongestRun consumes it by clearing the deal-run flags before it picks a
     * tier.
     */
    private boolean needsReset;
    /**
     * bonusEnabled can switch back and forth, while bonusDisabled only ever turns true. Each bonus
     * path needs enabled to be true and disabled to be false.
     */
    private boolean bonusEnabled;
    private boolean bonusDisabled;
    /**
     * Growth factor (1.5, 2 or 3) last picked by isBonusEligible; it becomes the stake of the
     * balance-growth event.
     */
    private double multiplier;
    /**
     * Run length tier (3, 5 or 10) last picked by calculateBonusFromLongestRun; it keeps the
     * previous pick when no tier applies.
     */
    private double stakeAmount;
    private List<BonusListener> listeners = new ArrayList<>();

    /**
     * A demo balance that is not lower than the stored last value may queue a growth event under
     * key 2. A positive real balance turns the bonus off.
     */
    AccountManager.BalanceListener balanceListener = new AccountManager.BalanceListener() {
        @Override
        public void onBalanceChanged(Balance balance) {
            switch (balance.getType()) {
                case "demo":
                    Long realValue = balance.getValue();
                    // Read before the store is overwritten below, so each update is compared with
                    // the previous one; an unchanged balance also passes the growth check.
                    long lastBalance = bonusStorage.getUserLastDemoBalance();

                    //balance is growing and bonus functionality needs to work
                    if (bonusEnabled && !bonusDisabled && lastBalance <= realValue) {
                        //if there is an opportunity to apply a bonus
                        if (isBonusEligible(realValue)) {
                            // Event type 3 carries the balance itself as its amount and the chosen
                            // growth factor as its stake.
                            queueNotification(2, new BonusEvent(3, realValue, null, null, multiplier));
                        } else {
                            queueNotification(2, null);
                        }
                    }

                    //update the last value
                    bonusStorage.setUserLastDemoBalance(realValue);
                    break;
                case "real":
                    // Only a real balance above zero disables the bonus, and through disableBonus,
                    // so it can be enabled again.
                    if (Long.valueOf(balance.getValue()) > 0) {
                        disableBonus();
                    }
                    break;
            }
        }
    };

    /**
     * Resets both the baseline that growth ratios are measured from and the last seen balance to
     * this value. It also clears the growth flags, so the 1.5x, 2x and 3x tiers can fire again
     * against the new baseline.
     */
    public void updateBalance(long userDemoBalance) {
        bonusStorage.setUserDefaultDemoBalance(userDemoBalance);
        bonusStorage.setUserLastDemoBalance(userDemoBalance);

        //reset the flags for balance growth bonuses
        clearFirstTierFlags();
    }

    /**
     * A switch to a real account turns the bonus off; a switch to any other type turns it on and
     * registers the deals listener.
     */
    private AccountManager.AccountTypeListener accountTypeListener = (oldType, newType) -> {
        if (newType.equals("real")) {
            disableBonus();
        } else {
            enableBonus();
        }
    };

    /**
     * Each delivered batch adds its size to the deals-without-alerts counter, which must reach 10
     * before queued events are emitted. While the bonus is active, the asset with the most wins is
     * then carried into a second request for completed deals.
     */
    private DealsListener dealsListener = new DealsListener<DealBin>() {

        @Override
        public void onDealsLoaded(List<DealBin> deals) {
            int dealsWithoutAlerts = bonusStorage.getDealsWithoutAlertsCount();
            bonusStorage.setDealsWithoutAlertsCount(dealsWithoutAlerts + deals.size());

            //build assets' map to find assetKey with max balance
            Map<AssetKey, Long> maxBalanceAssetsMap = collectWinsByAsset(deals);

            //try to load bonus through calculations by history deal entries
            if (bonusEnabled && !bonusDisabled) {
                // collectWinsByAsset above runs even when the bonus is inactive, and it may call
                // disableBonus on a non-demo deal, which this check then sees. findBestAsset gives
                // null when no win was collected.
                Map.Entry<AssetKey, Long> maxAsset = findBestAsset(maxBalanceAssetsMap);

                loadCompletedDeals(maxAsset, deals.size());
            }

        }

    };


    public DemoBonusManager(TradingSettings settings, ApiService api, DealEventDispatcher dealEventDispatcher, AccountManager accountManager, ProfileManager profileStore, ConfigRepository currencyProvider) {
        this.bonusStorage = settings;
        this.api = api;
        this.dealEventDispatcher = dealEventDispatcher;
        this.accountManager = accountManager;
        this.profileStore = profileStore;
        this.currencyProvider = currencyProvider;

        // Ascending Integer order makes the flush in queueNotification look at key 1 (deal run)
        // before key 2 (balance growth) and key 3 (asset).
        this.pendingBonuses = new TreeMap<>((first, second) -> first.compareTo(second));

        this.bonusEnabled = bonusStorage.isFree();
        this.bonusDisabled = bonusStorage.isNotAnymore();
    }

    private void loadDeals() {
        if (bonusEnabled && !bonusDisabled) {
            dealEventDispatcher.addToolListener(dealsListener, Config.TradingTool.OPTION);
        }
    }

    private void clearFirstTierFlags() {
        bonusStorage.setFiftyPercentBalanceAlready(false);
        bonusStorage.setHundredPercentBalanceAlready(false);
        bonusStorage.setTwoHundredPercentBalanceAlready(false);
    }

    private void clearSecondTierFlags() {
        bonusStorage.setThreeDealsAlready(false);
        bonusStorage.setFiveDealsAlready(false);
        bonusStorage.setTenDealsAlready(false);
    }

    private void enableBonus() {
        this.bonusEnabled = true;
        bonusStorage.setFree(this.bonusEnabled);

        loadDeals();
    }

    //it can be enabled again
    public void disableBonus() {
        bonusStorage.setFree(false);
        bonusEnabled = false;
    }

    //load the profile, then start watching the balance and reset the demo balance values
    public void loadProfile() {
        // Balance watching starts only when the profile arrives. On failure or a coded response
        // nothing starts and the baseline keeps its old value. The watch is attached before
        // updateBalance stores the profile's demo balance as the new baseline.
        api.getProfile().enqueue(new CodedCallback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                startBalanceWatch();
                updateBalance(ResponseBodyKt.requireNonNullBody(response).data.getDemoBalance());
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {

            }

            @Override
            public void onResponseWithCode(Call<ProfileResponse> call, Response<ProfileResponse> response, int code) {

            }
        });
    }

    public void stopAccountWatch() {
        accountManager.removeAccountTypeListener(accountTypeListener);
    }

    public void stopBalanceWatch() {
        accountManager.removeBalanceListener(balanceListener);
    }

    //it cannot be enabled again
    public void markDisabled() {
        bonusStorage.setNotAnymore(true);
        this.bonusDisabled = true;
    }

    /**
     * Picks the longest run; only a strictly larger size replaces it, so the first run wins ties.
     * It then awards the highest tier whose flag is still clear, summing the wins of that many
     * leading deals. Example: runs of 4 and 7 with only the three-deal flag set give stakeAmount 5
     * and the sum of the first 5 wins. With no tier open, all run flags are cleared and 0 is
     * returned, so the same run length can earn again on the next call.
     */
    private long calculateBonusFromLongestRun(List<List<DealBin>> threeDealsEntries) {
        List<DealBin> longestRun = new ArrayList<>();
        int maxSize = 0;

        //find max collection of won deals in sequence
        for (List<DealBin> collection : threeDealsEntries) {
            int curSize = collection.size();
            if (curSize > maxSize) {
                maxSize = curSize;
                longestRun = collection;
            }
        }

        List<DealBin> possibleEntries;
        long bonus = 0;
        long runSize = longestRun.size();

        //need to reset storage before deciding
        if (needsReset) {
            needsReset = false;
            clearSecondTierFlags();
        }

        //get stored flags
        boolean isThreeDealsAlready = bonusStorage.isThreeDealsAlready();
        boolean isFiveDealsAlready = bonusStorage.isFiveDealsAlready();
        boolean isTenDealsAlready = bonusStorage.isTenDealsAlready();

        // A higher tier also sets the lower flags, so after a 10-deal run a later 3 or 5 run earns
        // nothing until the flags are cleared.
        if (runSize >= 10 && !isTenDealsAlready) {
            stakeAmount = 10;
            possibleEntries = longestRun.subList(0, 10);

            bonusStorage.setThreeDealsAlready(true);
            bonusStorage.setFiveDealsAlready(true);
            bonusStorage.setTenDealsAlready(true);

            bonus = sumWins(possibleEntries);
        } else if (runSize >= 5 && !isFiveDealsAlready) {
            stakeAmount = 5;
            possibleEntries = longestRun.subList(0, 5);

            bonusStorage.setThreeDealsAlready(true);
            bonusStorage.setFiveDealsAlready(true);

            bonus = sumWins(possibleEntries);
        } else if (runSize >= 3 && !isThreeDealsAlready) {
            stakeAmount = 3;
            possibleEntries = longestRun.subList(0, 3);

            bonusStorage.setThreeDealsAlready(true);

            bonus = sumWins(possibleEntries);
        } else {
            longestRun.clear();
            clearSecondTierFlags();
        }

        return bonus;
    }

    public void startBalanceWatch() {
        accountManager.addBalanceListener(balanceListener);
    }

    /**
     * Turns the bonus on only for a stored profile whose status group is "free"; a missing profile
     * turns it off. The resulting enabled state is persisted as the profile flag, and loadDeals is
     * then called.
     */
    public void applyProfileStatus() {
        Profile profile = this.profileStore.getProfile();
        if (profile != null && "free".equals(profile.getStatusGroup())) {
            enableBonus();
        } else {
            disableBonus();
        }

        bonusStorage.setUserProfileStatusIsFree(bonusEnabled);

        loadDeals();
    }

    public void removeListener(BonusListener listener) {
        listeners.remove(listener);
    }

    //broadcast bonus notifications
    private void emitBonus(int type, long amount, String assetRic, String assetName, Double stake) {
        String currencyStr = this.currencyProvider.getCurrentCurrency().getIso();
        //broadcast bonus amount notification
        for (BonusListener listener : listeners) {
            listener.onBonus(type, amount, currencyStr, assetRic, assetName, stake);
        }
    }

    /**
     * Divides the current demo balance by the stored baseline and claims the highest growth tier
     * whose flag is clear. Example: baseline 10000 and balance 25000 give 2.5. With the 100
     * percent flag clear, the 100 and 50 percent flags are set and multiplier becomes 2. A second
     * call at 25000 then returns false. A zero baseline always returns false. The local ratio
     * shadows the field, so only the this.multiplier writes reach the field.
     */
    private boolean isBonusEligible(long realValue) {
        long defaultBalance = bonusStorage.getUserDefaultDemoBalance();

        //it can be default balance is empty, in this case cannot provide bonus
        if (defaultBalance != 0) {
            float multiplier = (float) realValue / (float) defaultBalance;

            boolean isFiftyPercentGrowth = bonusStorage.isFiftyPercentBalanceAlready();
            boolean isHundredPercentGrowth = bonusStorage.isHundredPercentBalanceAlready();
            boolean isTwoHundredPercentGrowth = bonusStorage.isTwoHundredPercentBalanceAlready();

            if (multiplier >= 3.0f && !isTwoHundredPercentGrowth) {
                bonusStorage.setTwoHundredPercentBalanceAlready(true);
                bonusStorage.setHundredPercentBalanceAlready(true);
                bonusStorage.setFiftyPercentBalanceAlready(true);

                this.multiplier = 3;
                return true;
            } else if (multiplier >= 2.0f && !isHundredPercentGrowth) {
                bonusStorage.setHundredPercentBalanceAlready(true);
                bonusStorage.setFiftyPercentBalanceAlready(true);

                this.multiplier = 2;
                return true;
            } else if (multiplier >= 1.5f && !isFiftyPercentGrowth) {
                this.multiplier = 1.5;
                bonusStorage.setFiftyPercentBalanceAlready(true);
                return true;
            }
        }

        return false;
    }

    /**
     * Scans the deals in list order against the finish time of the first deal and groups
     * consecutive wins into runs for calculateBonusFromLongestRun. The list must not be empty,
     * which loadCompletedDeals ensures. Any deal typed "real" disables the bonus and returns 0 at
     * once.
     */
    private long calculateBonus(List<DealBin> entries) {
        long bonusValue = 0;
        // Deals with exactly this finish time form the leading set. The first older deal ends that
        // set for the rest of the scan.
        Date lastDate = entries.get(0).finishedAt;
        boolean isEntireSet = true;
        List<DealBin> winsList = new ArrayList<>();

        List<List<DealBin>> threeDealsEntries = new ArrayList<>(); //to know max count

        for (int i = 0; i < entries.size(); i++) {
            if ("real".equals(entries.get(i).dealType)) {
                disableBonus();
                return 0;
            }

            DealBin entry = entries.get(i);

            //if the entry is older than the first, it means, the cycle is going to close
            if (entry.finishedAt.before(lastDate)) {
                isEntireSet = false;
            }

            if (DealBase.Status.won.equals(entry.status)) {
                winsList.add(entry);
            } else { //if the current deal has the same finish time - neeed to reset flags

                //a lost deal finished at the same time as the first deal
                if (entry.finishedAt.equals(lastDate)) {
                    needsReset = true;
                }

                // Inside the leading set a loss does not end the run, so wins on both sides of it
                // stay in one list. Past the leading set, a loss closes the run and records it at
                // any length.
                if (!winsList.isEmpty()) {
                    if (!isEntireSet) { //break sequence of wins, but record them to check further
                        threeDealsEntries.add(new ArrayList<>(winsList));
                        winsList.clear();
                    }
                }

                // Worked case with finish times descending: W t5, W t4, W t3, L t2. The leading
                // set ends at t4, so the loss at t2 records a run of three and stops the scan. A
                // loss inside the leading set also stops the scan when the next deal is older.
                if (isEntireSet) {
                    if (entries.size() > i + 1) {
                        DealBin nextEntry = entries.get(i + 1);
                        if (nextEntry != null && nextEntry.finishedAt.before(entry.finishedAt)) {
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }

        //check on rest wins
        if (winsList.size() >= 3) {
            threeDealsEntries.add(winsList);
        }

        bonusValue = calculateBonusFromLongestRun(threeDealsEntries);

        return bonusValue;
    }

    //listen for account changes
    public void startAccountWatch() {
        accountManager.addAccountTypeListener(accountTypeListener);
    }

    public void addListener(BonusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public class AssetKey {
        private String assetRic;
        private String assetName;

        public AssetKey(String assetRic, String assetName) {
            this.assetRic = assetRic;
            this.assetName = assetName;
        }

        public String getAssetName() {
            return assetName;
        }

        public String getAssetRic() {
            return assetRic;
        }
    }

    /**
     * Requests completed deals, passing "real" as the third argument. Only a successful non-empty
     * answer goes on to applyBonusFromDeals, together with the asset entry picked from the earlier
     * batch.
     */
    private void loadCompletedDeals(Map.Entry<AssetKey, Long> entry, int limit) {
        String status = DealBase.StatusForApiRequest.completed.toString();
        api.getBinDeals(null, status, "real", null)
                .enqueue(new CodedCallback<BinDealsResponse>() {
                    @Override
                    public void onResponse(Call<BinDealsResponse> call, Response<BinDealsResponse> response) {
                        // Nothing is queued unless the response is successful and the list is
                        // non-empty, so the pending keys stay incomplete.
                        if (response.isSuccessful()) {
                            List<DealBin> deals = ResponseBodyKt.requireNonNullBody(response).data.getDeals();
                            if (deals.size() > 0) {
                                applyBonusFromDeals(entry, deals);
                            }
                        }
                    }

                    @Override
                    public void onResponseWithCode(Call<BinDealsResponse> call, Response<BinDealsResponse> response, int code) {

                    }

                    @Override
                    public void onFailure(Call<BinDealsResponse> call, Throwable t) {

                    }
                });


    }

    /**
     * Fills key 1 and key 3 on every call, so each call advances or completes the three-key batch.
     * Key 1 gets a type 2 run event with stakeAmount as stake. Key 3 gets a type 1 event that
     * carries the asset's total wins, its RIC and its name.
     */
    private void applyBonusFromDeals(Map.Entry<AssetKey, Long> entry, List<DealBin> deals) {
        long bonusValue = calculateBonus(deals);

        //check for bonus fact
        if (bonusEnabled && !bonusDisabled && bonusValue > 0 && entry != null && entry.getValue() > 0) {
            queueNotification(1, new BonusEvent(2, bonusValue, null, null, stakeAmount));
        } else {
            queueNotification(1, null);
        }

        //need to emmit asset notificaiton
        if (bonusEnabled && !bonusDisabled && entry != null && entry.getValue() > 0) { // emmit assets
            queueNotification(3, new BonusEvent(1, entry.getValue(), entry.getKey().assetRic, entry.getKey().assetName, null));
        } else {
            // Key 2 is written as null here too, which replaces any balance event already waiting
            // under it, and the key 3 put that follows fills the last slot.
            queueNotification(2, null);
            queueNotification(3, null);
        }
    }

    private long sumWins(List<DealBin> sublistOfWins) {
        long winsValue = 0;
        for (DealBin deal : sublistOfWins) {
            winsValue += deal.win;
        }
        return winsValue;
    }


    /**
     * Stores the event under its key and replaces any earlier one. Once keys 1, 2 and 3 are all
     * present, the map is walked in key order and the first non-null event is emitted, but only if
     * at least 10 deals have been counted without alerts. The map is cleared either way, so events
     * that were not emitted are dropped.
     */
    private void queueNotification(int type, BonusEvent event) {
        //put the event for later emmiting
        pendingBonuses.put(type, event);

        //if all types are initialized, then need to emmit only the first
        if (pendingBonuses.size() == 3) {
            boolean isFirstFound = false;
            for (Map.Entry<Integer, BonusEvent> entry : pendingBonuses.entrySet()) {
                BonusEvent bonusEvent = entry.getValue();
                if (!isFirstFound && bonusEvent != null) {
                    if (bonusStorage.getDealsWithoutAlertsCount() >= 10) {
                        emitBonus(bonusEvent.type, bonusEvent.amount, bonusEvent.assetRic, bonusEvent.assetName, bonusEvent.stake);
                        isFirstFound = true;
                        break;
                    }
                }
            }

            pendingBonuses.clear();
        }
    }

    private class BonusEvent {
        private long amount;
        private int type;
        private String assetRic;
        private String assetName;
        private Double stake;

        public BonusEvent(int type, long amount, String assetRic, String assetName, Double stake) {
            this.amount = amount;
            this.type = type;
            this.assetRic = assetRic;
            this.assetName = assetName;
            this.stake = stake;
        }
    }

    /**
     * Returns the entry with the largest win total, or null for an empty map. On a tie, the first
     * entry met in HashMap iteration order stays, and that order is not fixed.
     */
    private Map.Entry<AssetKey, Long> findBestAsset(Map<AssetKey, Long> maxBalanceAssetsMap) {
        Map.Entry<AssetKey, Long> maxAsset = null;
        for (Map.Entry<AssetKey, Long> entry : maxBalanceAssetsMap.entrySet()) {
            if (maxAsset == null || entry.getValue().compareTo(maxAsset.getValue()) > 0) {
                maxAsset = entry;
            }
        }
        return maxAsset;
    }

    /**
     * Totals the win field of won deals per asset name and RIC pair. The first deal whose type is
     * not "demo" disables the bonus and stops the scan, so only totals from earlier deals are
     * returned. Example: wins of 30 and 20 on one asset give it 50.
     */
    private Map<AssetKey, Long> collectWinsByAsset(List<DealBin> deals) {
        Map<AssetKey, Long> maxBalanceAssetsMap = new HashMap<>();
        for (DealBin entry : deals) {
            if (!"demo".equals(entry.dealType)) {
                disableBonus();
                break;
            }

            if (DealBase.Status.won.equals(entry.status)) {
                AssetKey currentKey = null;
                // Linear search, because AssetKey has no equals or hashCode, so a new key for the
                // same asset would never match the existing entry.
                for (AssetKey key : maxBalanceAssetsMap.keySet()) {
                    if (key.getAssetName().equals(entry.assetName) && key.getAssetRic().equals(entry.assetRic)) {
                        maxBalanceAssetsMap.put(key, maxBalanceAssetsMap.get(key) + entry.win);
                        currentKey = key;
                        break;
                    }
                }
                if (currentKey == null) {
                    maxBalanceAssetsMap.put(new AssetKey(entry.assetRic, entry.assetName), entry.win);
                }
            }
        }
        return maxBalanceAssetsMap;
    }

    /**
     * Works on UTC day boundaries and only while the bonus is active. A last visit after
     * yesterday's 00:00 and before today's 00:00 extends the streak, and one before yesterday's
     * 00:00 resets it to 0. A visit earlier today, or exactly at yesterday's 00:00, leaves it
     * unchanged. The current time is then stored as the last visit. Example: streak 1 with a last
     * visit yesterday at 18:00 UTC becomes 2 and emits the 3.0 stake bonus.
     */
    public void updateDailyCounters() {
        if (bonusEnabled && !bonusDisabled) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Calendar yesterday = (Calendar) calendar.clone();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);

            //set to day beginning 00:00:00
            truncateToDay(yesterday);

            Calendar today = (Calendar) calendar.clone();
            truncateToDay(today);

            Calendar prevDate = (Calendar) calendar.clone();
            prevDate.setTimeInMillis(bonusStorage.getLastDay());

            Calendar current = (Calendar) calendar.clone(); //update the current date

            //last visit was yesterday: extend the streak of days in a row
            if (prevDate.after(yesterday) && prevDate.before(today)) {
                int daysInRow = bonusStorage.getDaysInRow();
                daysInRow++;
                bonusStorage.setDaysInRow(daysInRow);

                //there is a chance to get bonus
                queueTierBonus(daysInRow);
            } else if (prevDate.before(yesterday)) { //last visit before yesterday => discard counter
                // The resetting visit counts as 0, so the 2-day bonus needs visits on the next two
                // consecutive days.
                bonusStorage.setDaysInRow(0);
            }

            //update days set with the current date
            bonusStorage.setLastDay(current.getTimeInMillis());
        }
    }

    private void truncateToDay(Calendar yesterday) {
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Emits at once rather than through pendingBonuses, so the 10-deal gate does not apply. It
     * sends type 4 with amount 0 and stake 3.0, 5.0 or 10.0 for streaks of exactly 2, 4 and 9
     * days; any other length emits nothing.
     */
    private void queueTierBonus(int daysInRow) {
        switch (daysInRow) {
            case 2:
                emitBonus(4, 0, null, null, 3.0);
                break;
            case 4:
                emitBonus(4, 0, null, null, 5.0);
                break;
            case 9:
                emitBonus(4, 0, null, null, 10.0);
                break;
        }
    }

    /**
     * currencyStr is the current currency's ISO code; assetRic and assetName are set only for type
     * 1, whose stake is null.
     */
    public interface BonusListener {
        void onBonus(int bonusType, long bonusValue, String currencyStr, String assetRic, String assetName, Double stake);
    }
}
