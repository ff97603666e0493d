/*
 * Caches deals in memory, grouped first by asset ric and then by deal id, and fills the cache page
 * by page through the subclass's fetchDealsPage. What callers get back is filtered through
 * selectDeals. Listeners are kept per ric, and "nonric" acts as a wildcard for both deal and
 * listener lookups. A separate set tracks locally initialized deals that have not yet been
 * matched: removeMatchingPending clears them when a deal is created, and prunePending expires them
 * after a short window. The creation, closing and batch callbacks are only stored and handed out
 * here, while onProgress is invoked by prunePending.
 */
package com.solritra.broker.deals.cache

import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealInitializedData
import java.util.Calendar
import java.util.TimeZone

abstract class DealCache<T: DealBase> {

    companion object {
        /**
         * These are the default account types walked by loadDeals, and subclasses can replace them
         * by overriding getAccountTypes.
         */
        private val accountTypes = setOf("demo", "real")
    }

    private var onCreated: ((DealBase) -> Unit)? = null
    private var onClosed: ((DealBase) -> Unit)? = null
    private var onProgress: ((DealCache<T>, Int) -> Unit)? = null
    private var onBatch: ((List<DealBase>) -> Unit)? = null
    /**
     * The outer key is the deal's assetRic and the inner key is the deal id, so each id is held
     * once per ric.
     */
    protected val dealsByRic: MutableMap<String, HashMap<String, T>> = mutableMapOf()

    val pendingDeals = HashSet<DealInitializedData>()
    private val listenersByRic = mutableMapOf<String, HashSet<DealsManager.DealsLoaderListener<DealBase>>>()

    fun setOnCreated(callback: ((DealBase) -> Unit)?) {
        this.onCreated = callback
    }

    fun setOnClosed(callback: ((DealBase) -> Unit)?) {
        this.onClosed = callback
    }

    fun setOnBatch(callback: ((List<DealBase>) -> Unit)?) {
        this.onBatch = callback
    }

    /**
     * Only the first entry found with equal trend, assetRic and amount is removed, so one created
     * deal uses up at most one pending entry; ids and creation times are not compared.
     */
    fun removeMatchingPending(createdDeal: DealBase) {
        pendingDeals.find {
            it.trend == createdDeal.trend && it.assetRic == createdDeal.assetRic && it.amount == createdDeal.amount
        }?.apply {
            pendingDeals.remove(this)
        }
    }

    protected open fun getAccountTypes(): Set<String> = DealCache.accountTypes
    /**
     * Returns one page of deals plus the key for the next page, and a null key ends the paging
     * loop in refreshAsset.
     */
    protected abstract suspend fun fetchDealsPage(ric: String, batchKey: String?): Pair<List<DealBase>, String?>
    /**
     * Decides which cached deals of one ric, and in what order, getDealsFor returns.
     */
    protected abstract fun selectDeals(deals: Map<String, T>): Sequence<T>

    fun getListeners(): List<DealsManager.DealsLoaderListener<DealBase>> = listenersByRic.values.flatten()
    /**
     * pendingDeals is the live set, so changes made through it affect this cache.
     */
    fun getOnCreated(): ((DealBase) -> Unit)? = onCreated
    fun getOnClosed(): ((DealBase) -> Unit)? = onClosed
    fun getOnBatch(): ((List<DealBase>) -> Unit)? = onBatch

    /**
     * Returns the rics whose inner maps are empty and removes them; the list is built first so the
     * map is not changed while it is being iterated.
     */
    fun removeEmptyRics() =
            dealsByRic.asSequence().filter { it.value.isEmpty() }.map { it.key }
                    .toList().also { rics ->
                        rics.forEach {
                            dealsByRic.remove(it)
                        }
                    }

    fun setOnProgress(callback: ((DealCache<T>, Int) -> Unit)?) {
        onProgress = callback
    }

    /**
     * Removes the deal by id under its own ric and drops the ric entry once its last deal is gone,
     * so this path leaves no empty inner maps.
     */
    fun <D : DealBase> removeDeal(deal: D) {
        val ric = deal.assetRic
        dealsByRic[ric]?.apply {
            remove(deal.id)
            if (isEmpty()) dealsByRic.remove(ric)
        }
    }

    /**
     * Clears the cache and then loads each account type in turn before returning; the result
     * passes through selectDeals, so it can be smaller than what was stored.
     */
    suspend fun loadDeals(): List<T> {
        dealsByRic.clear()

        getAccountTypes().forEach {
            refreshAsset(it)
        }
        return getDealsFor("nonric")
    }

    fun getDealsFor(ric: String): List<T> {
        return dealsByRic
                .asSequence()
                .filter { it: Map.Entry<String, HashMap<String, T>> ->
                    // "nonric" selects deals of every ric
                    ric == "nonric" || ric == it.key
                }
                .flatMap { selectDeals(it.value) }
                .toList()
    }

    fun getListenersFor(ric: String): Set<DealsManager.DealsLoaderListener<DealBase>> {
        val listeners = HashSet<DealsManager.DealsLoaderListener<DealBase>>()
        listenersByRic[ric]?.let { listeners.addAll(it) }
        // listeners registered under "nonric" receive events of every ric
        listenersByRic["nonric"]?.let { listeners.addAll(it) }
        return listeners
    }

    /**
     * The time zone does not change timeInMillis, which counts milliseconds since the epoch.
     */
    fun currentTimeMillis(): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return calendar.timeInMillis
    }

    fun clear() {
        dealsByRic.clear()
    }

    /**
     * The first call passes a null key, and each page is stored before the next one is requested;
     * the loop ends after storing a page whose returned key is null.
     */
    private suspend fun refreshAsset(accountType: String) {
        var (deals, batchKey) = fetchDealsPage(accountType, null)
        while (true) {
            deals.forEach { putDeal(it) }
            if (batchKey == null) break
            val result = fetchDealsPage(accountType, batchKey)
            deals = result.first
            batchKey = result.second
        }
    }


    fun addPendingDeal(deal: DealInitializedData) {
        pendingDeals.add(deal)
    }

    fun addListener(listener: DealsManager.DealsLoaderListener<DealBase>, ric: String) {
        listenersByRic.getOrPut(ric) { hashSetOf() }.add(listener)
    }

    /**
     * Removes the listener from every ric, deleting a ric entry only when this removal emptied it.
     */
    fun removeListener(listener: DealsManager.DealsLoaderListener<DealBase>) {
        listenersByRic.entries.removeAll { entry ->
            val result = entry.value.remove(listener)
            result && entry.value.isEmpty()
        }
    }

    fun <D : DealBase> containsDeal(deal: D): Boolean {
        return dealsByRic[deal.assetRic]?.containsKey(deal.id) ?: false
    }

    fun <D : DealBase> putDeal(deal: D) {
        val ric = deal.assetRic
        val deals = dealsByRic.getOrPut(ric) { hashMapOf() }
        // A deal whose id already exists under the same ric replaces the earlier one.
        deals[deal.id] = deal as T
    }

    /**
     * Example: with now at 10000, a pending deal created at 6000 is kept (4000 < 5000), while one
     * created at 5000 is dropped. onProgress receives the count of kept deals, and the result is
     * true while any remain.
     */
    fun prunePending(): Boolean {
        val now = currentTimeMillis()
        // keeps only deals initialized less than 5 seconds ago
        val nonExpired = pendingDeals.filter {
            now - it.createdAt.time < 5000
        }
        pendingDeals.clear()

        onProgress?.invoke(this, nonExpired.size)
        pendingDeals.addAll(nonExpired)

        return pendingDeals.isNotEmpty()
    }
}
