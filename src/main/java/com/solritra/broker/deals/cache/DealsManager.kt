/*
 * Keeps per-tool caches of open deals in step with the server, live quotes and the logged-in
 * account, and routes deal events to UI listeners. refreshAllDealsFromServer first attaches this
 * class's callbacks to each cache in providerDealsLoaders, then loads every cache and subscribes
 * quoteListener to each deal's ric. Create, close and update requests go out over PhoenixService.
 * Create requests also register a pending deal that updateRunnable prunes once a second. Each
 * quote update recomputes per-deal and per-ric expected income, and created or finished deals
 * trigger a total-investment recalculation. The id-keyed listener maps, the pending lists and the
 * main-thread handler are shared by all these paths.
 */
package com.solritra.broker.deals.cache

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.data.rest.api.response.BinDealsResponse
import com.solritra.broker.data.rest.api.response.CfdDealsResponse
import com.solritra.broker.data.rest.api.response.DigitalDealsResponse
import com.solritra.broker.data.rest.api.response.EdsDealsResponse
import com.solritra.broker.data.rest.api.response.TournamentDealsResponse
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.Config.TradingTool
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBase.Trend
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.data.types.DealInitializedData
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealBinRequest
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealDORequest
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AccountManager.AccountTypeListener
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.AssetManager.AssetListener
import com.solritra.broker.cfd.deals.CfdDealsRepository
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.CandleCache.CandleUpdateListener
import com.solritra.broker.candles.QuoteData
import com.solritra.broker.modules.trading.binary.calculateCloseAmount
import com.solritra.broker.websockets.phoenix.PhoenixService
import java.util.Date
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds no deal data itself; deals, pending creations and per-ric listeners live in the DealCache
 * objects that providerDealsLoaders returns per TradingTool, while historyDealsLoaderProvider
 * serves paged history responses.
 */
class DealsManager(
    context: Context,
    private val tabManager: AssetManager,
    private val providerDealsLoaders: DealLoaderCollection,
    private val historyDealsLoaderProvider: ToolLoaderRegistry,
    private val quotesDataManager: CandleCache,
    private val accountTypeManager: AccountManager,
    private val phoenixServiceConnector: PhoenixService,
    private val tradingAnalytics: TradingAnalytics
) {

    companion object {
        /**
         * Delay between pending-deal checks and before the first check after a create request,
         * 1000 ms.
         */
        private val ONE_SECOND_MS = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * Single slot, so setting a new listener replaces the previous one; null means
     * total-investment changes are computed but not delivered.
     */
    private var totalInvestmentListener: TotalInvestmentListener? = null

    /**
     * Keyed by deal id. A copy-on-write set per id lets a listener remove itself while
     * notifyCloseIncome is iterating that set.
     */
    private val closeIncomeDealListeners =
        LinkedHashMap<String, CopyOnWriteArraySet<CloseIncomeDealListener>>()
    /**
     * Same id-keyed layout as closeIncomeDealListeners, fed once per quote by
     * notifyExpectedIncomeDeal for every deal that passes the account filter.
     */
    private val expectedIncomeDealListeners =
        LinkedHashMap<String, CopyOnWriteArraySet<ExpectedIncomeDealListener>>()
    private var expectedIncomeListener: ExpectedIncomeListener? = null

    /**
     * Each callback runs once after refreshAllDealsFromServer has finished every loader. A HashSet
     * means adding the same lambda instance twice still calls it once.
     */
    private val dealsChangedListeners = HashSet<() -> Unit>()

    /**
     * Runs updateRunnable on the thread that constructs this class, so the pending-deal checks
     * stay on that thread.
     */
    private val handler = Handler()
    private val accountTypeListener = object : AccountTypeListener {
        override fun onAccountTypeChanged(oldType: String, newType: String) {
            // Pending creations made under the old account are dropped before the totals are
            // recomputed for the new one.
            clearDealCaches()
            // Recomputes totals because refreshTotalInvestment filters by the current account, so
            // the same cached deals give different sums after a switch.
            refreshDealsForCurrentAsset()
        }
    }
    private val tabListener = object : AssetListener {
        override fun onAssetSwitched(index: Int, oldAsset: Asset?, newAsset: Asset) {
            // Only pending creations are cleared on an asset switch; cached deals and totals are
            // left as they are.
            clearDealCaches()
        }

        override fun onAssetUpdated(index: Int, asset: Asset) {}

        override fun onAssetsLoaded() {}

        override fun onAssetRefreshed(index: Int, asset: Asset) {}
    }

    // Re-checks pending deal creations every second while any loader still has some.
    private val updateRunnable = object : Runnable {
        override fun run() {
            // any stops at the first loader whose prunePending returns true, so later loaders are
            // not pruned on that tick. The runnable reposts itself while some loader reports true.
            if (providerDealsLoaders.loaders.any { it.prunePending() }) {
                handler.postDelayed(this, ONE_SECOND_MS)
            } else {
                // removeCallbacks drops every queued copy of this runnable, including extra copies
                // posted by startDealCreate.
                handler.removeCallbacks(this)
            }
        }
    }

    private fun clearDealCaches() {
        // Clears only the pending-creation lists; confirmed deals in each cache are kept.
        providerDealsLoaders.loaders.forEach { it.pendingDeals.clear() }
    }

    private fun refreshDealsForCurrentAsset() {
        // Uses the asset selected at index 0; with no selection nothing is recalculated.
        tabManager.getSelectedAsset(0)?.let { asset ->
            providerDealsLoaders.loadersSequence.forEach {
                // One total-investment notification per tool for that ric, whether or not the tool
                // has deals for it.
                refreshTotalInvestment(it.key, asset.ric)
            }
        }
    }

    /**
     * Must run before loadDeals so that created, progress and batch events raised during loading
     * reach dealCreated, onDealCreateTimeout and dealsFinished. Only the CFD cache also reports
     * closed deals, handled by dealCfdUpdated.
     */
    private fun subscribeDealLoaders() {
        providerDealsLoaders.loaders.forEach { loader ->
            loader.setOnCreated(::dealCreated)
            loader.setOnProgress(::onDealCreateTimeout)
            loader.setOnBatch(::dealsFinished)
        }
        providerDealsLoaders.getLoader(Config.TradingTool.CFD)?.setOnClosed(::dealCfdUpdated)
    }

    /**
     * Returns the next page of history from the OPTION tool's history loader, or null when no
     * loader is registered for that tool. The cast to the response type is unchecked against what
     * the loader really returns.
     */
    suspend fun loadBinDeals(): BinDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.OPTION)?.fetchNextBatch() as BinDealsResponse?

    suspend fun loadCfdDeals(): CfdDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.CFD)?.fetchNextBatch() as CfdDealsResponse?

    suspend fun loadDigitalDeals(): DigitalDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.DIGITAL)?.fetchNextBatch() as DigitalDealsResponse?

    suspend fun loadEdsDeals(): EdsDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.EDS)?.fetchNextBatch() as EdsDealsResponse?

    suspend fun loadTournamentDeals(): TournamentDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.TOURNAMENT)?.fetchNextBatch() as TournamentDealsResponse?

    suspend fun loadBinDealsFromServer(): BinDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.OPTION)?.fetchResponse() as BinDealsResponse?

    suspend fun loadDigitalDealsFromServer(): DigitalDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.DIGITAL)?.fetchResponse() as DigitalDealsResponse?

    suspend fun loadCfdDealsFromServer(): CfdDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.CFD)?.fetchResponse() as CfdDealsResponse?

    suspend fun loadTournamentDealsFromServer(): TournamentDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.TOURNAMENT)?.fetchResponse() as TournamentDealsResponse?

    suspend fun loadEdsDealsFromServer(): EdsDealsResponse? =
        historyDealsLoaderProvider.getLoader(Config.TradingTool.EDS)?.fetchResponse() as EdsDealsResponse?

    suspend fun refreshAllDealsFromServer() {
        // Reattaches the callbacks on every refresh, before any loader starts.
        subscribeDealLoaders()
        // coroutineScope returns only when every async child has finished, and it rethrows a
        // loader failure, in which case dealsChangedListeners are not called.
        coroutineScope {
            // The sequence is lazy, so each loader's async is created and then awaited before the
            // next one is mapped; the loaders therefore run one after another, not in parallel.
            providerDealsLoaders.loaders.asSequence()
                .map { launchLoader(it) }
                .forEach{ async -> async.await() }
        }.also {
            // Runs only after all loaders have completed, so callbacks see fully reloaded caches.
            dealsChangedListeners.forEach { callback ->
                callback()
            }
        }
    }

    /**
     * Loads one cache and adds quoteListener for the ric of every returned deal, so their profits
     * are recomputed on each quote.
     */
    private fun CoroutineScope.launchLoader(loader: DealCache<out DealBase>) =
        async {
            // A ric shared by several deals gets one addCandleListener call per deal.
            loader.loadDeals()
                .forEach { deal -> subscribeToRic(deal.assetRic) }
        }

    /**
     * Drops quote subscriptions for whatever rics each cache's removeEmptyRics hands back; called
     * after finished deals are removed from the caches.
     */
    private fun unsubscribeAllRics() {
        providerDealsLoaders
            .loaders
            .forEach { loader -> unsubscribeRics(loader.removeEmptyRics()) }
    }

    private fun unsubscribeRics(rics: List<String>) {
        rics.forEach(::unsubscribeRic)
    }

    private fun subscribeToRic(ric: String) {
        // The same quoteListener instance serves every ric; the ric argument of onQuoteUpdate
        // tells the deals apart.
        quotesDataManager.addCandleListener(ric, quoteListener)
    }

    private fun unsubscribeRic(ric: String) {
        quotesDataManager.removeCandleListener(ric, quoteListener)
    }

    /**
     * Callback for a created deal, whether it comes from a server push or a create reply. A deal
     * already in its cache is not stored, subscribed or announced again, but analytics still
     * record it.
     */
    private fun dealCreated(dealBase: DealBase) {
        val tool = getToolForDeal(dealBase)
        // Relies on a loader being registered for each of the five tools; a missing one throws
        // here.
        val providerDealsLoader = providerDealsLoaders.getLoader(tool)!!
        if (!providerDealsLoader.containsDeal(dealBase)) {
            subscribeToRic(dealBase.assetRic)
            // The deal is stored before the pending entry is removed and before the total is
            // recomputed, so the new total already includes its amount.
            providerDealsLoader.putDeal(dealBase)
            providerDealsLoader.removeMatchingPending(dealBase)
            refreshTotalInvestment(tool, dealBase.assetRic)
            providerDealsLoader.getListenersFor(dealBase.assetRic).forEach {
                it.onDealCreated(dealBase)
            }
        }
        tradingAnalytics.trackDeal(dealBase)
    }

    /**
     * Decides whether a deal counts for the logged-in account. A tournament deal counts only on a
     * tournament account whose getUserId equals the deal's tournamentId; for example, user id 7
     * with deal tournamentId 7 passes and 8 fails. Every other deal needs dealType equal to
     * currentType.
     */
    private fun filterDealForCurrentAccount(deal: DealBase): Boolean {
        if (deal is DealTournament) {
            if (accountTypeManager.isTournament().not()) {
                return false
            }
            val tournamentId = accountTypeManager.getUserId()
            // A null user id never matches, even for a tournament account.
            return tournamentId != null && tournamentId == deal.tournamentId
        } else {
            return accountTypeManager.currentType == deal.dealType
        }
    }

    /**
     * Exhaustive when over the deal's trading type, so a new enum value stops compilation until it
     * is mapped here.
     */
    private fun getToolForDeal(dealBase: DealBase): TradingTool {
        return when (dealBase.tradingType) {
            DealBase.DealTrading.bin -> Config.TradingTool.OPTION
            DealBase.DealTrading.cfd -> Config.TradingTool.CFD
            DealBase.DealTrading.digital -> Config.TradingTool.DIGITAL
            DealBase.DealTrading.tournament -> Config.TradingTool.TOURNAMENT
            DealBase.DealTrading.eds -> Config.TradingTool.EDS
        }
    }

    /**
     * Merges one ric's deals from every cache, newest first, regardless of whether the tool is
     * enabled or which account the deal belongs to.
     */
    fun getDealsForRic(ric: String): List<DealBase> {
        return providerDealsLoaders.loaders.asSequence()
            .flatMap { it.getDealsFor(ric).asSequence() }
            .sortedWith(DealCreatedComparator())
            .toList()
    }

    /**
     * Like getDealsForRic, but only for tools that tabManager reports as enabled.
     */
    private fun getActiveDealsForRic(assetRic: String): List<DealBase> {
        return providerDealsLoaders.loadersSequence
            .filter { tabManager.isTradingToolEnabled(it.key) }
            .flatMap { it.value.getDealsFor(assetRic).asSequence() }
            .sortedWith(DealCreatedTimeComparator())
            .toList()
    }

    /**
     * Sums deal amounts for a tool key. "all" covers every enabled tool, and the named keys read
     * one cache under the ric key "nonric"; for example, "trading" with OPTION deals of 100 and
     * 250 returns 350. Any other string is looked up as a CFD sub-tool value, and an unknown value
     * or a missing CFD loader gives 0. No account filter is applied.
     */
    fun getTotalInvestmentByTool(tool: String): Long =
        when (tool) {
            "all" -> sumDealInvestments(getActiveDealsForRic("nonric"))
            "eds" -> sumDealInvestments(
                providerDealsLoaders.getLoader(Config.TradingTool.EDS)!!
                    .getDealsFor("nonric")
            )
            "strike" -> sumDealInvestments(
                providerDealsLoaders.getLoader(Config.TradingTool.DIGITAL)!!
                    .getDealsFor("nonric")
            )
            "tournament" -> sumDealInvestments(
                providerDealsLoaders.getLoader(Config.TradingTool.TOURNAMENT)!!
                    .getDealsFor("nonric")
            )
            "trading" -> sumDealInvestments(
                providerDealsLoaders.getLoader(Config.TradingTool.OPTION)!!
                    .getDealsFor("nonric")
            )
            else -> {
                // The CFD cache must be a CfdDealsRepository, which adds getDealsByTool for
                // splitting CFD deals by sub-tool.
                val cfdLoader = providerDealsLoaders.getLoader(Config.TradingTool.CFD) as CfdDealsRepository?
                cfdLoader?.run {
                    AssetCfd.TradingToolCFD.values()
                        .find { it.value == tool }
                        ?.let {
                            sumDealInvestments(getDealsByTool(it))
                        }
                } ?: 0L
            }
        }

    /**
     * Same key scheme as getTotalInvestmentByTool but sums wins: win for binary, digital and
     * tournament deals, revenue for CFD and EDS deals.
     */
    fun getTotalWinByTool(tool: String): Long =
        when (tool) {
            "trading" -> sumDealWins(providerDealsLoaders.getLoader(Config.TradingTool.OPTION)!!
                .getDealsFor("nonric")
            )
            "tournament" -> sumDealWins(providerDealsLoaders.getLoader(Config.TradingTool.TOURNAMENT)!!
                .getDealsFor("nonric")
            )
            "strike" -> sumDealWins(providerDealsLoaders.getLoader(Config.TradingTool.DIGITAL)!!
                .getDealsFor("nonric")
            )
            "all" -> sumDealWins(getActiveDealsForRic("nonric"))
            "eds" -> sumDealWins(providerDealsLoaders.getLoader(Config.TradingTool.EDS)!!
                .getDealsFor("nonric")
            )
            else -> {
                val cfdLoader = providerDealsLoaders.getLoader(Config.TradingTool.CFD) as CfdDealsRepository?
                cfdLoader?.run {
                    AssetCfd.TradingToolCFD.values()
                        .find { it.value == tool }
                        ?.let {
                            sumDealWins(getDealsByTool(it))
                        }
                } ?: 0L
            }
        }

    /**
     * Adds up the win or revenue of each deal starting from 0; an empty list gives 0, and any
     * DealBase subtype other than the five listed throws.
     */
    private fun sumDealWins(deals: List<DealBase>): Long {
        return deals.fold(0L) { acc, deal ->
            val revenue: Long = when (deal) {
                is DealBin -> deal.win
                is DealDigital -> deal.win
                is DealTournament -> deal.win
                is DealCfd -> deal.revenue
                is DealEds -> deal.revenue
                else -> throw IllegalStateException("Incorrect asset type")
            }
            acc + revenue
        }
    }

    /**
     * Sum of deal.amount over the list; 0 for an empty list.
     */
    private fun sumDealInvestments(deals: List<DealBase>) = deals.asSequence()
        .map(DealAmountMapper())
        .sum()

    /**
     * Linear scan of that ric's CFD deals; returns null when no CFD loader exists or no id
     * matches.
     */
    fun findCfdDeal(ric: String, id: String): DealCfd? =
        getDeals<DealCfd>(Config.TradingTool.CFD, ric).firstOrNull { it.id == id }

    private fun notifyTotalInvestment(ric: String, tool: TradingTool, newTotalInvestment: Long) {
        totalInvestmentListener?.onTotalInvestmentChanged(ric, tool, newTotalInvestment)
    }

    /**
     * Recomputes one tool's invested sum for a ric, counting only deals of the current account.
     * For example, two deals of 100 and 300, one on another account type, notify 100.
     */
    private fun refreshTotalInvestment(tool: TradingTool, ric: String) {
        val loader = providerDealsLoaders.getLoader(tool)!!
        val newTotalInvestment = loader.getDealsFor(ric)
            .asSequence()
            .filter(::filterDealForCurrentAccount)
            .map(DealAmountSelector())
            .sum()
        notifyTotalInvestment(ric, tool, newTotalInvestment)
    }

    /**
     * A batch holds deals of one tool, so the first deal's trading type picks the cache; an empty
     * batch is ignored.
     */
    private fun dealsFinished(deals: List<DealBase>) {
        deals.firstOrNull()?.let {
            onDealsLoaded(getToolForDeal(it), deals)
        }
    }

    /**
     * Handles finished deals: every deal in the batch is removed from the cache, but only deals of
     * a type the account manager reports as available are passed to listeners, grouped by ric.
     */
    private fun onDealsLoaded(tool: TradingTool, deals: List<DealBase>) {
        val providerDealsLoader = providerDealsLoaders.getLoader(tool)!!
        // Groups deals per ric so that each ric's listeners get a single onDealsLoaded call.
        val convertedDeals = HashMap<String, ArrayList<DealBase>>()
        deals.forEach { deal ->
            if (accountTypeManager.isTypeAvailable(deal.dealType)) convertedDeals.getOrPut(deal.assetRic) { ArrayList() }.add(deal)
            // Removal happens even for deals filtered out above, so they leave the cache without a
            // listener call.
            providerDealsLoader.removeDeal(deal)
        }
        convertedDeals.forEach { (ric, dealsForRic) ->
            providerDealsLoader.getListenersFor(ric).forEach { listener ->
                listener.onDealsLoaded(ric, dealsForRic)
            }
            // Runs after the removals, so the new total no longer includes the finished deals.
            refreshTotalInvestment(tool, ric)
        }
        // Runs after all removals so that rics left without deals can be released from the quote
        // subscription.
        unsubscribeAllRics()
        tradingAnalytics.trackDealResults(deals)
    }

    /**
     * Forwards a CFD update only when the cache already holds the deal; updates for unknown deals
     * are dropped.
     */
    private fun dealCfdUpdated(dealBase: DealBase) {
        providerDealsLoaders.getLoader(Config.TradingTool.CFD)!!
            .takeIf {
                it.containsDeal(dealBase)
            }
            ?.getListenersFor(dealBase.assetRic)
            ?.forEach {
                it.onDealUpdated(dealBase)
            }
    }

    /**
     * Progress callback from a cache about its pending creations; it goes to every listener of
     * that cache, not only those for one ric.
     */
    private fun onDealCreateTimeout(providerDealsLoader: DealCache<out DealBase>, pendingDealCount: Int) {
        providerDealsLoader.getListeners().forEach { it.onDealCreateTimeout(pendingDealCount) }
    }

    /**
     * Records a pending creation stamped with the cache's own clock, then schedules a check one
     * second later. Each call queues another run of updateRunnable.
     */
    private fun startDealCreate(
        providerDealsLoader: DealCache<out DealBase>,
        trend: Trend?,
        assetRic: String,
        amount: Long
    ) {
        providerDealsLoader.addPendingDeal(
            DealInitializedData(
                Date(providerDealsLoader.currentTimeMillis())
                , trend, assetRic, amount
            )
        )
        handler.postDelayed(updateRunnable, ONE_SECOND_MS)
        // Listeners hear onLoadStarted only after the pending entry exists, so the pending state
        // is already in place when they react.
        providerDealsLoader.getListenersFor(assetRic).forEach {
            it.onLoadStarted()
        }
    }

    /**
     * Quote callback shared by all subscribed rics: recomputes expected income for every tool's
     * deals and close income for digital deals.
     */
    private val quoteListener = object : CandleUpdateListener {
        override fun onQuoteUpdate(ric: String, quoteData: QuoteData, oldChange: Double, oldRatio: Double) {
            // The previous change and ratio values are passed on as the change and ratio that
            // NORMAL CFD profits use.
            updateDealsProfit(ric, oldChange, oldRatio, quoteData.rate, quoteData.createdAt)
            updateDigitalDealsProfit(ric, quoteData.rate)
        }
    }

    /**
     * Computes the close amount of each digital deal on the ric from the new rate. Deals whose
     * asset tabManager cannot find are skipped, and no account filter applies here.
     */
    private fun updateDigitalDealsProfit(ric: String, rate: Double) {
        providerDealsLoaders.getLoader(Config.TradingTool.DIGITAL)?.getDealsFor(ric)?.forEach { dealBase ->
            val asset = tabManager.findAsset(Config.TradingTool.DIGITAL, dealBase.assetRic) as AssetDigital?
            if (asset != null) {
                // Delivered by deal id, so only listeners registered for that id through
                // addCloseIncomeDealListener receive it.
                notifyCloseIncome(
                    dealBase.id,
                    calculateCloseAmount(rate, asset, dealBase as DealDigital)
                )
            }
        }
    }

    /**
     * Per tool that has deals on the ric, notifies each account-filtered deal's profit by id and
     * then the tool's total. For example, deals yielding 40 and -10 send 40 and -10 individually
     * and 30 as the total.
     */
    private fun updateDealsProfit(ric: String, change: Double, ratio: Double, rate: Double, date: Date) {
        providerDealsLoaders.loadersSequence.filter { it.value.getDealsFor(ric).isNotEmpty() }
            .forEach { (tool, loader) ->
                val newExpectedIncome = loader.getDealsFor(ric).asSequence()
                    .filter(::filterDealForCurrentAccount)
                    .fold(0L) { acc, dealBase ->
                        val profit = calculateDealProfit(dealBase, change, ratio, rate, date)
                        notifyExpectedIncomeDeal(dealBase, profit)
                        acc + profit
                    }
                notifyExpectedIncome(ric, tool, newExpectedIncome)
            }
    }

    /**
     * Selects the profit formula by deal subtype: binary, digital and tournament deals use the
     * rate, EDS deals use the quote timestamp in milliseconds, and any other subtype throws.
     */
    private fun calculateDealProfit(
        dealBase: DealBase,
        change: Double,
        ratio: Double,
        rate: Double,
        date: Date
    ): Long {
        return when (dealBase) {
            is DealBin -> dealBase.getProfit(rate)
            is DealDigital -> dealBase.getProfit(rate)
            is DealTournament -> dealBase.getProfit(rate)
            is DealCfd -> {
                // For a CFD deal the result is the amount plus profit; for example, amount 500
                // with a profit of -120 gives 380.
                when (dealBase.apiType) {
                    // Zero-spread deals pass the current rate in both arguments.
                    DealCfd.ApiType.ZERO_SPREAD -> dealBase.getProfit(rate, rate)
                    DealCfd.ApiType.NORMAL -> dealBase.getProfit(change, ratio)
                }
                    .plus(dealBase.amount)
            }
            is DealEds -> dealBase.getProfit(date.time)
            else -> throw IllegalStateException("Unsupported deal type")
        }
    }

    /**
     * No-op when nobody registered for the deal's id.
     */
    private fun notifyExpectedIncomeDeal(deal: DealBase, income: Long) {
        expectedIncomeDealListeners[deal.id]?.forEach {
            it.onExpectedIncomeDealChanged(deal.id, income)
        }
    }

    private fun notifyExpectedIncome(ric: String, tool: TradingTool, income: Long) {
        expectedIncomeListener?.onExpectedIncomeChanged(ric, tool, income)
    }

    private fun notifyCloseIncome(dealId: String, income: Long) {
        closeIncomeDealListeners[dealId]?.forEach { it.onCloseIncomeChanged(dealId, income) }
    }

    /**
     * Empties every cache when a local broadcast with action "logout" arrives.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            resetDealLoaders()
        }
    }

    /**
     * Runs after the property initializers above, so the receiver and both listener objects
     * already exist when they are registered. Moving this block above them would register nulls.
     */
    init {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(logoutReceiver, IntentFilter("logout"))
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        tabManager.addAssetListener(tabListener)
    }

    /**
     * Calls clear on every cache; the quote subscriptions and the listener maps of this class are
     * not touched.
     */
    fun resetDealLoaders() {
        providerDealsLoaders.loaders.forEach {
            it.clear()
        }
    }

    /**
     * Looks only at pending creations, not at the confirmed deals in the cache; throws if no
     * loader exists for the tool.
     */
    fun isToolEmpty(tradingTool: TradingTool) =
        providerDealsLoaders.getLoader(tradingTool)!!.pendingDeals.isEmpty()

    fun clearTotalInvestmentListener() {
        totalInvestmentListener = null
    }

    fun setTotalInvestmentListener(totalInvestmentListener: TotalInvestmentListener) {
        this.totalInvestmentListener = totalInvestmentListener
    }

    fun clearExpectedIncomeListener() {
        expectedIncomeListener = null
    }

    fun addDealsChangedListener(listener: () -> Unit) {
        dealsChangedListeners.add(listener)
    }

    fun removeDealsChangedListener(listener: () -> Unit) {
        dealsChangedListeners.remove(listener)
    }

    /**
     * Sums amounts of one asset's deals in the cache matching the asset's subtype, with no account
     * filter; a missing loader gives 0, and an unsupported asset subtype throws.
     */
    fun getTotalInvestmentForAsset(asset: Asset): Long {
        val tradingTool = when (asset) {
            is AssetBin -> Config.TradingTool.OPTION
            is AssetDigital -> Config.TradingTool.DIGITAL
            is AssetTournament -> Config.TradingTool.TOURNAMENT
            is AssetCfd -> Config.TradingTool.CFD
            is AssetEds -> Config.TradingTool.EDS
            else -> throw IllegalStateException("Unsupported asset type.")
        }
        return providerDealsLoaders.getLoader(tradingTool)?.let { loader ->
            sumDealInvestments(loader.getDealsFor(asset.ric))
        } ?: 0L
    }

    fun setExpectedIncomeListener(expectedIncomeListener: ExpectedIncomeListener) {
        this.expectedIncomeListener = expectedIncomeListener
    }

    /**
     * Several listeners may watch one id, and one listener may be registered under several ids.
     */
    fun addExpectedIncomeDealListener(id: String, expectedIncomeDealListener: ExpectedIncomeDealListener) {
        expectedIncomeDealListeners.getOrPut(id) { CopyOnWriteArraySet() }
            .add(expectedIncomeDealListener)
    }

    /**
     * The caller gives no id, so every id's set is searched. Sets left empty are removed to keep
     * the map from growing with finished deals.
     */
    fun removeExpectedIncomeDealListener(expectedIncomeDealListenerToRemove: ExpectedIncomeDealListener) {
        val iterator = expectedIncomeDealListeners.iterator()
        while (iterator.hasNext()) {
            val (_, set) = iterator.next()
            if (set.remove(expectedIncomeDealListenerToRemove)) {
                // Removing through the iterator avoids ConcurrentModificationException on the
                // LinkedHashMap.
                if (set.isEmpty()) iterator.remove()
            }
        }
    }

    /**
     * Same layout as addExpectedIncomeDealListener, for the close amounts sent by
     * updateDigitalDealsProfit.
     */
    fun addCloseIncomeDealListener(id: String, closeIncomeDealListener: CloseIncomeDealListener) {
        closeIncomeDealListeners.getOrPut(id) { CopyOnWriteArraySet() }.add(closeIncomeDealListener)
    }

    /**
     * Removes the listener from every id it was added under and drops ids left with no listeners.
     */
    fun removeCloseIncomeDealListener(closeIncomeDealListener: CloseIncomeDealListener) {
        val iterator = closeIncomeDealListeners.iterator()
        while (iterator.hasNext()) {
            val (_, set) = iterator.next()
            if (set.remove(closeIncomeDealListener)) {
                if (set.isEmpty()) iterator.remove()
            }
        }
    }

    /**
     * The cast is unchecked, so the listener's type argument is not verified against the tool's
     * deal type at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun addDealsLoaderListener(
        listener: DealsLoaderListener<*>,
        tradingTool: TradingTool,
        ric: String
    ) {
        providerDealsLoaders.getLoader(tradingTool)?.addListener(listener as DealsLoaderListener<DealBase>, ric)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeDealsLoaderListener(listener: DealsLoaderListener<*>, tradingTool: TradingTool) {
        providerDealsLoaders.getLoader(tradingTool)?.removeListener(listener as DealsLoaderListener<DealBase>)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : DealBase> getDeals(tradingTool: Config.TradingTool, ric: String): List<T> {
        // The cast is unchecked; a wrong T fails only where an element is used as T. A missing
        // loader gives an empty list.
        return providerDealsLoaders.getLoader(tradingTool)?.getDealsFor(ric) as List<T>? ?: emptyList()
    }

    /**
     * Every create request follows the same order: register the pending deal, build a socket
     * listener for the reply event and the ric's cache listeners, apply withTranslation, then
     * send.
     */
    fun sendBinDealCreate(
        request: PhoenixCreateDealBinRequest
    ) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.OPTION)!!
        // The pending entry is added before sending so that a quick reply or dealCreated finds it
        // to remove.
        startDealCreate(providerDealsLoader, request.trend, request.ric, request.amount)
        val socketListener =
            DealSocketListener(
                "phx_reply",
                TopicType.BIN,
                providerDealsLoader.getListenersFor(request.ric)
            )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendCreateDealBin(request, socketListener)
    }

    /**
     * Tournament deals use the binary request type and the BIN topic but go into the TOURNAMENT
     * cache, and they are sent with sendCreateDealBinAsync.
     */
    fun sendTournamentDealCreate(
        request: PhoenixCreateDealBinRequest
    ) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.TOURNAMENT)!!
        startDealCreate(providerDealsLoader, request.trend, request.ric, request.amount)
        val socketListener =
            DealSocketListener(
                "phx_reply",
                TopicType.BIN,
                providerDealsLoader.getListenersFor(request.ric)
            )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendCreateDealBinAsync(request, socketListener)
    }

    /**
     * Digital creation replies arrive on the DO topic as "phx_reply".
     */
    fun sendDigitalDealCreate(request: PhoenixCreateDealDORequest) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.DIGITAL)!!
        startDealCreate(providerDealsLoader, request.getTrend(), request.getRic(), request.getAmount())
        val socketListener =
            DealSocketListener(
                "phx_reply",
                TopicType.DO,
                providerDealsLoader.getListenersFor(request.getRic())
            )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendCreateDealDO(request, socketListener)
    }

    /**
     * Close requests do not add a pending entry; results reach the ric's listeners through the
     * socket listener on the "close" event.
     */
    fun sendDigitalDealClose(dealDigital: DealDigital) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.DIGITAL)!!
        val socketListener =
            DealSocketListener(
                "close",
                TopicType.DO,
                providerDealsLoader.getListenersFor(dealDigital.assetRic)
            )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendClosedDealDO(dealDigital.id, socketListener)
    }

    /**
     * Closes one CFD deal by id; the listener is tied to the deal's ric.
     */
    fun sendCfdDealClose(dealCfd: DealCfd) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.CFD)!!
        val socketListener =
            DealSocketListener(
                "close",
                TopicType.CFD,
                providerDealsLoader.getListenersFor(dealCfd.assetRic)
            )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendCloseDealCfd(dealCfd.id, socketListener)
    }

    /**
     * Closes one EDS deal by id, with the same listener setup as the other close requests.
     */
    fun sendEdsDealClose(dealEds: DealEds) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.EDS)!!
        DealSocketListener(
            "close",
            TopicType.EDS,
            providerDealsLoader.getListenersFor(dealEds.assetRic)
        ).also { socketListener ->
            phoenixServiceConnector.withTranslation(socketListener)
            phoenixServiceConnector.sendClosedEdsDeal(dealEds.id, socketListener)
        }
    }

    /**
     * Closes every CFD deal on the ric for the given dealType in one request; replies arrive as
     * "close_all".
     */
    fun sendCfdCloseAll(ric: String, dealType: String) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.CFD)!!
        val socketListener =
            DealSocketListener(
                "close_all",
                TopicType.CFD,
                providerDealsLoader.getListenersFor(ric)
            )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendCloseDealsCfdByRic(ric, dealType, socketListener)
    }

    /**
     * CFD creation replies come back as "phx_reply_event_deal_create_response", not "phx_reply".
     */
    fun sendCfdDealCreate(
        amount: Long,
        expiration: Int,
        ric: String,
        trend: Trend,
        balanceType: String,
        rate: Int,
        take: Int
    ) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.CFD)!!
        startDealCreate(providerDealsLoader, trend, ric, amount)
        val socketListener = DealSocketListener(
            "phx_reply_event_deal_create_response",
            TopicType.CFD,
            providerDealsLoader.getListenersFor(ric)
        )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendCreateDealCfd(
            amount,
            expiration,
            ric,
            trend,
            balanceType,
            rate,
            take,
            socketListener
        )
    }

    fun sendEdsDealCreate(ric: String, balanceType: String, amount: Long, expiration: Int) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.EDS)!!
        // EDS deals carry no trend, so the pending entry has a null trend.
        startDealCreate(providerDealsLoader, null, ric, amount)
        val socketListener = DealSocketListener(
            "phx_reply_event_deal_create_response",
            TopicType.EDS,
            providerDealsLoader.getListenersFor(ric)
        )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendCreateDealEds(
            ric,
            balanceType,
            amount,
            expiration,
            socketListener
        )
    }

    /**
     * Changes take-profit and stop-loss of an existing CFD deal; no pending entry is added, and
     * replies arrive as "deal_updated".
     */
    fun sendCfdDealUpdate(dealCfd: DealCfd, takeProfit: Int, stopLoss: Int) {
        val providerDealsLoader = providerDealsLoaders.getLoader(Config.TradingTool.CFD)!!
        val socketListener = DealSocketListener(
            "deal_updated",
            TopicType.CFD,
            providerDealsLoader.getListenersFor(dealCfd.assetRic)
        )
        phoenixServiceConnector.withTranslation(socketListener)
        phoenixServiceConnector.sendUpdateLimits(
            dealCfd.id,
            dealCfd.dealType,
            takeProfit,
            stopLoss,
            socketListener
        )
    }

    /**
     * Orders newest first by swapping the arguments to compareValues. A deal with a null createdAt
     * sorts after dated deals, since compareValues ranks null lowest.
     */
    private class DealCreatedComparator<T : DealBase> : Comparator<T> {
        override fun compare(o1: T?, o2: T?) =
            compareValues(o2?.createdAt, o1?.createdAt)
    }

    /**
     * Same newest-first ordering as DealCreatedComparator, used for the enabled-tools listing.
     */
    private class DealCreatedTimeComparator<T : DealBase> : Comparator<T> {
        override fun compare(o1: T?, o2: T?) =
            compareValues(o2?.createdAt, o1?.createdAt)
    }

    /**
     * Maps a deal to its invested amount for summing.
     */
    private class DealAmountMapper : (DealBase) -> Long {
        override fun invoke(deal: DealBase) = deal.amount
    }

    /**
     * Same mapping as DealAmountMapper, used by refreshTotalInvestment.
     */
    private class DealAmountSelector : (DealBase) -> Long {
        override fun invoke(deal: DealBase) = deal.amount
    }

    /**
     * Receives the per-ric, per-tool invested sum of the current account after a create, a batch
     * of finished deals or an account change.
     */
    interface TotalInvestmentListener {
        fun onTotalInvestmentChanged(ric: String, tool: TradingTool, totalInvestment: Long)
    }

    /**
     * Receives the summed expected income of one tool's account-filtered deals on a ric after each
     * quote.
     */
    interface ExpectedIncomeListener {
        fun onExpectedIncomeChanged(ric: String, tool: TradingTool, expectedIncome: Long)
    }

    /**
     * Receives one deal's expected income per quote, keyed by deal id.
     */
    interface ExpectedIncomeDealListener {
        fun onExpectedIncomeDealChanged(dealId: String, expectedIncome: Long)
    }

    /**
     * Receives a digital deal's computed close amount per quote.
     */
    interface CloseIncomeDealListener {
        fun onCloseIncomeChanged(dealId: String, closeIncome: Long)
    }

    /**
     * Per-ric listener stored in a cache. In this class onDealsLoaded, onDealCreated,
     * onLoadStarted, onDealCreateTimeout and onDealUpdated are called directly. onErrors and
     * onError are never called here.
     */
    interface DealsLoaderListener<T : DealBase> {
        fun onErrors(errors: List<Error>)
        /**
         * deals holds only this ric's finished deals of available account types.
         */
        fun onDealsLoaded(ric: String, deals: List<T>)
        fun onDealCreated(deal: T)
        fun onError(error: Throwable)
        fun onLoadStarted()
        /**
         * pendingDealCount is the number the cache passes to its progress callback.
         */
        fun onDealCreateTimeout(pendingDealCount: Int)
        /**
         * Called only for CFD deals already present in the cache.
         */
        fun onDealUpdated(deal: T)
    }
}
