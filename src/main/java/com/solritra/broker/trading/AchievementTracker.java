/*
 * Turns deposits, balance updates and real-money option deals into achievements sent to an
 * AchievementCallback. The constructor registers payment, balance and deal listeners only when the
 * achievements toggle is on. Each listener updates the tracked balance or the open and settled
 * deal lists, and most then call evaluate, which runs a fixed chain of checks. A check that fires
 * goes through tryAchievement. That method reads grant counts from the preference store and either
 * grants at once or schedules a delayed reminder on an executor whose tasks post back to the UI
 * thread.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.types.Achievement;
import com.solritra.broker.data.types.AchievementState;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.Balance;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.features.flavor.callbacks.AchievementCallback;
import com.solritra.broker.features.flavor.callbacks.AssetCallback;
import com.solritra.broker.options.FeatureToggle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AchievementTracker implements AssetCallback {

    /**
     * Tally of the current settled batch; ties add to wonCount, and netProfit sums income minus
     * stake for every deal, whatever its status.
     */
    private class DealCounts {
        long wonCount = 0;
        long lostCount = 0;
        long netProfit = 0;
    }

    private ServerTimeRequest timeSource;
    /**
     * Forwards balance pushes; only the "real" type is kept by onBalanceChanged.
     */
    private final AccountManager.BalanceListener balanceListener = (balance) -> AchievementTracker.this.onBalanceChanged(balance);
    private AchievementCallback listener;
    private AssetManager assetRepository;
    private FeatureToggle settings;
    private DealsManager dealRepository;
    private final SucceedPreferences achievementStore;
    private CurrencyLimits payoutCalculator;
    /**
     * Real deals still open for the current asset; entries are dropped once a load reports them
     * settled.
     */
    private final List<DealBin> openDeals = new ArrayList<>();
    /**
     * Settled real deals not yet evaluated; each evaluate pass clears it, so a batch is judged
     * once.
     */
    private final List<DealBin> settledDeals = new ArrayList<>();
    private long balance;
    private Asset asset;
    /**
     * Set only by onDeposit and reset to 0 inside evaluate, so checkFirstDeposit sees a deposit on
     * exactly one pass.
     */
    private long depositAmount = 0;
    /**
     * Once set, it stops the "deposit but no deals" reminders from being scheduled or granted.
     */
    private boolean firstDealCreated = false;
    private ScheduledExecutorService scheduler;
    /**
     * Failed or pending payments are ignored; only SUCCESS reaches onDeposit.
     */
    private PaymentManager.PaymentListener paymentListener = (data) -> {
        if (data.status.equals(PaymentWebServiceData.Status.SUCCESS)) {
            onDeposit(data.amount);
        }
    };

    public AchievementTracker(AccountManager accountRepository,
                              PaymentManager paymentManager,
                              AssetManager assetManager,
                              DealsManager dealsManager,
                              FeatureToggle settings,
                              ServerTimeRequest timeRequest,
                              CurrencyLimits payoutCalculator,
                              SucceedPreferences achievementStore) {
        this.achievementStore = achievementStore;
        this.timeSource = timeRequest;
        this.assetRepository = assetManager;
        this.dealRepository = dealsManager;
        this.settings = settings;
        this.payoutCalculator = payoutCalculator;
        // The starting balance is read for the "real" type, the same type onBalanceChanged
        // accepts.
        balance = accountRepository.getBalanceForType("real");
        if (isTrackingEnabled()) {
            paymentManager.addPaymentListener(paymentListener);
            accountRepository.addBalanceListener(balanceListener);
            // Instance field initializers run before the constructor body, so dealListener is
            // already assigned here even though it is declared further down.
            dealsManager.addDealsLoaderListener(dealListener, Config.TradingTool.OPTION, "nonric");
        }
    }

    private boolean isTrackingEnabled() {
        return settings.isAchievementsEnabled();
    }

    /**
     * Schedules the three-minute reminder on every evaluate pass until a first deal is seen.
     */
    private boolean checkDepositWithoutDeals() {
        if (!firstDealCreated) {
            tryAchievement(AchievementState.DEPOSIT_MADE_BUT_NO_DEALS);
        }
        return false;
    }

    /**
     * Schedules the ten-minute popup reminder; grantAchievement later refuses it unless the plain
     * reminder was granted before.
     */
    private boolean checkFirstDealCreatedPopup() {
        if (!firstDealCreated) {
            tryAchievement(AchievementState.DEPOSIT_MADE_BUT_NO_DEALS_AND_POPUP_SHOWN);
        }
        return false;
    }

    /**
     * Checks run in priority order, and the first one that grants ends the pass. Every exit clears
     * settledDeals. The reminders are scheduled before any early return, and depositAmount is
     * reset before the deal checks. For example, a 500 deposit grants FIRST_SUCCESSFUL_DEPOSIT,
     * and the pass returns without looking at deals.
     */
    private void evaluate() {
        boolean firstDepositMade = checkFirstDeposit();
        checkDepositWithoutDeals();
        checkFirstDealCreatedPopup();
        depositAmount = 0;

        if (firstDepositMade) {
            settledDeals.clear();
            return;
        }

        // Low-balance cases come before the profit checks, so a player who cannot afford a new
        // deal is not also told about payouts.
        if (checkAllDealsLossButCanNotCreateDeal()) {
            settledDeals.clear();
            return;
        }

        if (checkFirstDealCreated() || checkCanNotCreateDeal()) {
            settledDeals.clear();
            return;
        }

        DealCounts dealSummary = summarizeDeals();
        // Short-circuit order matters. If one condition matches but its grant limit is reached,
        // the next check still runs. Trace: a won deal with stake 100 and income 180 gives +80,
        // and a lost deal with stake 100 and income 0 gives -100. The net is -20, so
        // HAVE_PROFITABLE_DEALS is tried. A net of +30 would fall through to
        // SOME_DEALS_PROFITABLE_CAN_PAYOUT.
        if (checkAllDealsProfitableAndCanMakePayout(dealSummary) ||
                        checkSomeProfitableButCanNotPayout(dealSummary) || checkAllDealsLossButCanAfford(dealSummary) || checkSomeDealsProfitableButTotalLoss(dealSummary)) {
            settledDeals.clear();
            return;
        }

        settledDeals.clear();
    }

    private boolean checkFirstDeposit() {
        if (depositAmount > 0 && tryAchievement(AchievementState.FIRST_SUCCESSFUL_DEPOSIT)) {
            return true;
        }
        return false;
    }

    private DealCounts summarizeDeals() {
        DealCounts summary = new DealCounts();
        for (DealBin deal : settledDeals) {
            if (DealBase.Status.won.equals(deal.status)) {
                summary.wonCount++;
            } else if (DealBase.Status.tie.equals(deal.status)) {
                summary.wonCount++;
            } else if (DealBase.Status.lost.equals(deal.status)) {
                summary.lostCount++;
            }
            summary.netProfit += (deal.getIncome() - deal.amount);
        }
        return summary;
    }

    private boolean checkSomeDealsProfitableButTotalLoss(DealCounts summary) {
        boolean some_win = summary.wonCount >= 1;
        boolean some_lost = summary.lostCount >= 1;
        // True when netProfit is positive.
        boolean total_loss = summary.netProfit > 0;

        if (some_win && some_lost && total_loss) {
            return tryAchievement(AchievementState.SOME_DEALS_PROFITABLE_CAN_PAYOUT);
        }
        return false;
    }

    private boolean checkAllDealsLossButCanAfford(DealCounts summary) {
        boolean some_loss = summary.lostCount >= 1;
        boolean no_win = summary.wonCount == 0;
        if (some_loss && no_win) {
            return tryAchievement(AchievementState.ALL_DEALS_LOST_TRY_AGAIN);
        }
        return false;
    }

    private boolean checkSomeProfitableButCanNotPayout(DealCounts summary) {
        boolean some_win = summary.wonCount >= 1;
        boolean some_lost = summary.lostCount >= 1;
        // True when netProfit is negative; a net of exactly 0 satisfies neither this check nor the
        // later one.
        boolean total_loss = summary.netProfit < 0;
        if (some_win && some_lost && total_loss) {
            return tryAchievement(AchievementState.HAVE_PROFITABLE_DEALS);
        }
        return false;
    }

    private boolean checkAllDealsProfitableAndCanMakePayout(DealCounts summary) {
        boolean winning = summary.wonCount >= 1;
        boolean no_loss = summary.lostCount == 0;
        if (winning && no_loss) {
            return tryAchievement(AchievementState.ALL_DEALS_PROFITABLE_CAN_PAYOUT);
        }
        return false;
    }

    /**
     * Fires only when the balance is below the asset's minimum deal amount, the settled batch is
     * non-empty and no deal in it reports isWon. Example: balance 50, minimum 100, two lost deals
     * gives a grant. An empty batch or any winning deal gives none. With no selected asset it
     * never fires.
     */
    private boolean checkAllDealsLossButCanNotCreateDeal() {
        boolean cant_create = false;

        Asset asset = assetRepository.getSelectedAsset(0);
        if (asset != null && balance < payoutCalculator.getMinAmount(asset)) {
            cant_create = true;
            if (settledDeals.size() > 0) {
                for (DealBin deal : settledDeals) {
                    if (deal.isWon()) {
                        cant_create = false;
                        break;
                    }
                }
            } else {
                cant_create = false;
            }
        }

        return cant_create && tryAchievement(AchievementState.NOT_ENOUGH_MONEY_TO_CREATE_DEAL_ALL_DEALS_AT_LOSS);
    }

    private boolean checkCanNotCreateDeal() {
        boolean cant_create;

        Asset asset = assetRepository.getSelectedAsset(0);
        // Needs at least one open deal, so a low balance alone, before any deal exists, does not
        // trigger this.
        cant_create = asset != null && balance < payoutCalculator.getMinAmount(asset) && openDeals.size() >= 1;

        return cant_create && tryAchievement(AchievementState.NOT_ENOUGH_MONEY_TO_CREATE_DEAL);
    }

    private boolean checkFirstDealCreated() {
        Asset asset = assetRepository.getSelectedAsset(0);
        // Needs a balance at or above the minimum; the flag is set before tryAchievement, so
        // reminders stop even when the one-time grant was already used up.
        if (asset != null && balance >= payoutCalculator.getMinAmount(asset)) {
            if (!firstDealCreated && openDeals.size() >= 1) {
                firstDealCreated = true;
                return tryAchievement(AchievementState.FIRST_DEAL_CREATED);
            }
        }
        return false;
    }

    /**
     * Immediate grants return true. The two reminder states are only scheduled and return false,
     * so they never end an evaluate chain. A state refused by canGrant returns false without side
     * effects.
     */
    private boolean tryAchievement(AchievementState achievement) {
        if (!canGrant(achievement)) {
            return false;
        }
        switch (achievement) {
            case FIRST_SUCCESSFUL_DEPOSIT:
                grantAchievement(achievement);
                return true;
            case NOT_ENOUGH_MONEY_TO_CREATE_DEAL:
                grantAchievement(achievement);
                return true;
            case NOT_ENOUGH_MONEY_TO_CREATE_DEAL_ALL_DEALS_AT_LOSS:
                grantAchievement(achievement);
                return true;
            case DEPOSIT_MADE_BUT_NO_DEALS:
                scheduleAchievement(achievement, TimeUnit.MINUTES.toSeconds(3));
                break;
            case DEPOSIT_MADE_BUT_NO_DEALS_AND_POPUP_SHOWN:
                scheduleAchievement(achievement, TimeUnit.MINUTES.toSeconds(10));
                break;
            case FIRST_DEAL_CREATED:
                grantAchievement(achievement);
                return true;
            case ALL_DEALS_PROFITABLE_CAN_PAYOUT:
                grantAchievement(achievement);
                return true;
            case SOME_DEALS_PROFITABLE_CAN_PAYOUT:
                grantAchievement(achievement);
                return true;
            case ALL_DEALS_LOST_TRY_AGAIN:
                grantAchievement(achievement);
                return true;
            case HAVE_PROFITABLE_DEALS:
                grantAchievement(achievement);
                return true;
        }

        return false;
    }

    /**
     * FIRST_SUCCESSFUL_DEPOSIT and FIRST_DEAL_CREATED can be granted once, when the stored count
     * is 0. Every other state can be granted up to three times: a count of 2 still allows a grant,
     * 3 does not.
     */
    private boolean canGrant(AchievementState achievement) {
        boolean grant;

        int stored = achievementStore.loadInt(achievement.getKey());
        if (achievement.equals(AchievementState.FIRST_SUCCESSFUL_DEPOSIT) ||
                achievement.equals(AchievementState.FIRST_DEAL_CREATED)) {
            grant = stored == 0;
        } else {
            grant = stored < 3;
        }

        return grant;
    }

    /**
     * Number of scheduled reminder tasks not yet run; read and changed on the UI thread by
     * AchievementTask.
     */
    private int pendingTasks = 0;

    /**
     * Creates the single-thread scheduler lazily and counts each task so the last finished task
     * can shut it down.
     */
    private void scheduleAchievement(AchievementState achievement, long delaySeconds) {
        if (delaySeconds == 0) {
            grantAchievement(achievement);
        } else {
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor();
                pendingTasks = 0;
            }
            pendingTasks++;
            scheduler.schedule(new AchievementTask(achievement), delaySeconds, TimeUnit.SECONDS);
        }
    }

    /**
     * With no callback set, nothing is delivered and the stored count is not raised, so the grant
     * can be tried again later. Each delivery adds one to the count that canGrant checks.
     */
    private void grantAchievement(AchievementState achievement) {
        // The popup variant is only granted once the plain "no deals" achievement has been granted.
        if (listener != null && (!achievement.equals(AchievementState.DEPOSIT_MADE_BUT_NO_DEALS_AND_POPUP_SHOWN) || hasAchievement(AchievementState.DEPOSIT_MADE_BUT_NO_DEALS))) {
            int time_granted = achievementStore.loadInt(achievement.getKey());
            achievementStore.saveInt(achievement.getKey(), time_granted + 1);
            Achievement data = new Achievement(achievement, timeSource.getServerTime());
            listener.onAchievement(data);
        }
    }

    private boolean hasAchievement(AchievementState achievement) {
        return achievementStore.loadInt(achievement.getKey()) > 0;
    }

    private class AchievementTask extends TimerTask {
        private final AchievementState achievement;

        AchievementTask(AchievementState achievement) {
            this.achievement = achievement;
        }

        @Override
        public void run() {
            // The decision runs on the UI thread, so firstDealCreated reflects deals created
            // during the delay and the reminder is dropped if one was. When the count reaches zero
            // the executor is shut down and cleared, and the next schedule call builds a new one.
            UiThread.post(() -> {
                if (!firstDealCreated) {
                    grantAchievement(achievement);
                }
                pendingTasks--;
                if (pendingTasks <= 0) {
                    scheduler.shutdown();
                    scheduler = null;
                }
            });
        }
    }

    @Override
    public void setAchievementCallback(AchievementCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAsset(Asset asset) {
        // Deal lists are rebuilt only on the first asset or when the ric differs, compared
        // ignoring case. Open deals go to openDeals and won, tie or lost deals to settledDeals.
        // Any other status is dropped.
        if (this.asset == null || !asset.getRic().equalsIgnoreCase(this.asset.getRic())) {
            this.asset = asset;
            List<DealBin> deals = filterRealDeals(dealRepository.getDeals(Config.TradingTool.OPTION, this.asset.getRic()));
            openDeals.clear();
            settledDeals.clear();
            if (deals != null) {
                for (DealBin dealBin : deals) {
                    if (DealBase.Status.open.equals(dealBin.status)) {
                        openDeals.add(dealBin);
                    } else if (DealBase.Status.won.equals(dealBin.status) ||
                            DealBase.Status.tie.equals(dealBin.status) ||
                            DealBase.Status.lost.equals(dealBin.status)) {
                        settledDeals.add(dealBin);
                    }
                }
            }
        }
    }

    private void onDealAdded(DealBin deal) {
        if ("real".equals(deal.dealType)) {
            openDeals.add(deal);
            Asset asset = assetRepository.getSelectedAsset(0);
            // Evaluation is skipped when no asset is selected. It also only runs while no first
            // deal has been recorded or the balance is below the asset minimum.
            if (asset != null && (!firstDealCreated || balance < payoutCalculator.getMinAmount(asset))) {
                evaluate();
            }
        }
    }

    /**
     * Replaces the settled batch with every loaded real deal, whatever its status, and removes
     * matching entries (by equals) from openDeals. An empty result skips evaluate.
     */
    private void onDealsLoaded(List<? extends DealBin> loadedDeals) {
        settledDeals.clear();
        List<DealBin> deals = filterRealDeals(loadedDeals);
        if (deals != null && !deals.isEmpty()) {
            settledDeals.addAll(deals);

            Iterator<DealBin> iterator = openDeals.iterator();
            while (iterator.hasNext()) {
                if (deals.contains(iterator.next())) {
                    iterator.remove();
                }
            }
        }

        if (settledDeals.isEmpty()) {
            return;
        }

        evaluate();
    }

    /**
     * Null input yields null, which callers check. Otherwise a new list holds only deals whose
     * type is "real".
     */
    private List<DealBin> filterRealDeals(List<? extends DealBin> loadedDeals) {
        if (loadedDeals == null) {
            return null;
        }

        List<DealBin> deals = new ArrayList<>();

        for (DealBin deal : loadedDeals) {
            if ("real".equals(deal.dealType)) {
                deals.add(deal);
            }
        }
        return deals;
    }

    /**
     * The deposit is added to the local balance at once so the checks in evaluate see it before
     * any balance push arrives.
     */
    private void onDeposit(long amount) {
        this.balance += amount;
        this.depositAmount = amount;
        evaluate();
    }

    private void onBalanceChanged(Balance b) {
        if ("real".equals(b.getType())) {
            balance = b.getValue();
        }
    }

    /**
     * Only deal creation and deal loads are forwarded; updates, timeouts, load starts and errors
     * are ignored, and the ric passed to onDealsLoaded is not used.
     */
    private final DealsManager.DealsLoaderListener<DealBin> dealListener = new DealsManager.DealsLoaderListener<DealBin>() {
        @Override
        public void onDealCreated(DealBin dealBin) {
            onDealAdded(dealBin);
        }

        @Override
        public void onDealUpdated(DealBin dealBin) {
        }

        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onDealCreateTimeout(int pendingDealCount) {

        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onErrors(List<com.solritra.broker.data.types.Error> errors) {

        }

        @Override
        public void onDealsLoaded(String ric, List<? extends DealBin> deals) {
            AchievementTracker.this.onDealsLoaded(deals);
        }
    };
}
