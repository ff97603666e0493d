/*
 * Keeps one DealItemList of active and history deal items in step with a live deals subscriber and
 * a history deals fetcher. Subscriber callbacks add, update or finish active items; finished deals
 * wait in closingDeals until the poller, which runs only while a listener is set, swaps their
 * stale items for history items. observeDeals resets the state and emits the shared cache after
 * loading active deals and after each non-empty history batch.
 */
package com.solritra.broker.deals.items.actions

import com.solritra.broker.data.types.DealBase
import com.solritra.broker.dealitem.DealItemList
import com.solritra.broker.dealitem.DealItemMapper
import com.solritra.broker.dealitem.HistoryDealItemMapper
import com.solritra.broker.dealitem.DealScreenSource
import com.solritra.broker.dealitem.DealsFetcher
import com.solritra.broker.dealitem.DealsSubscriber
import com.solritra.broker.dealitem.EmptyDealState
import com.solritra.broker.modules.v2.trades.experimental.PeriodicUpdater
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DealSynchronizer(
    private val activeDealsMapper: DealItemMapper,
    private val activeDealsRepository: DealsSubscriber,
    private val historyDealsMapper: HistoryDealItemMapper,
    private val historyDealsLoader: DealsFetcher
) {
    /**
     * Called after every batch is handled, even when nothing changed; null means no one is told.
     */
    private var listener: (() -> Unit)? = null
    /**
     * The same instance is returned and emitted, so holders see every later change.
     */
    private val dealsCache = DealItemList()
    private val dealsPoller = PeriodicUpdater {
        updateDeals()
    }

    // Deals that have finished but are still shown as active items until moved to history
    private val closingDeals = mutableListOf<DealBase>()

    /**
     * The closed callback upserts items, while the history callback finishes them.
     */
    init {
        activeDealsRepository.activeCallback = { deals ->
            addActiveDeals(deals)
        }
        activeDealsRepository.closedCallback = { deals ->
            updateActiveDeals(deals)
        }
        activeDealsRepository.historyCallback = { deals ->
            removeActiveDeals(deals)
        }
    }

    fun getDealsCache(): DealItemList = dealsCache

    fun setListener(listener: () -> Unit) {
        this.listener = listener
        dealsPoller.start()
    }

    fun clearListener() {
        listener = null
        dealsPoller.stop()
    }

    /**
     * A deal is new when no cached item has its id.
     */
    private fun isNewDeal(deal: DealBase): Boolean = dealsCache.findById(deal.id) == null

    /**
     * Deals whose ids are already cached are skipped, so a repeated delivery adds no duplicates.
     */
    private fun addActiveDeals(deals: List<DealBase>) {
        deals.asSequence()
            .filter { isNewDeal(it) }
            .map { activeDealsMapper.createItem(it) }
            .forEach { dealsCache.add(it) }

        listener?.invoke()
    }

    private fun addHistoryDeals(deals: List<DealBase>) {
        deals.asSequence()
            .filter { isNewDeal(it) }
            .map { historyDealsMapper.toItem(it) }
            .forEach { dealsCache.add(it) }

        listener?.invoke()
    }

    /**
     * Only cached screen items in EmptyDealState are finished; the raw deal is kept so updateDeals
     * can build its history item.
     */
    private fun removeActiveDeals(deals: List<DealBase>) {
        deals.forEach { deal ->
            val item = dealsCache.findById(deal.id)
            if (item is DealScreenSource) {
                if (item.dealScreen.dealState is EmptyDealState) {
                    val newDeal = activeDealsMapper.finishItem(deal, item)
                    dealsCache.replace(item, newDeal)

                    closingDeals.add(deal)
                }
            }
        }
        listener?.invoke()
    }

    /**
     * Upserts by id: unknown deals become new items, known ones are replaced by their updated
     * item.
     */
    private fun updateActiveDeals(deals: List<DealBase>) {
        deals.forEach { deal ->
            val item = dealsCache.findById(deal.id)
            if (item == null) {
                val newItem = activeDealsMapper.createItem(deal)
                dealsCache.add(newItem)
            } else {
                val newDeal = activeDealsMapper.updateItem(deal, item)
                dealsCache.replace(item, newDeal)
            }
        }
        listener?.invoke()
    }

    private fun updateDeals() {
        // Stale items are replaced by their history counterparts
        dealsCache.takeStale().forEach { item ->
            val deal = closingDeals.find { it.id == item.id }!!
            val newItem = historyDealsMapper.toItem(deal)
            dealsCache.insertHistory(newItem)

            // Dropping the entry stops the same deal from being moved to history twice.
            closingDeals.remove(deal)
        }

        updateActiveDeals(activeDealsRepository.getDeals())
    }

    suspend fun syncHistoryDeals() {
        historyDealsLoader.fetchDealsAlt().consumeEach { addHistoryDeals(it) }
    }

    suspend fun observeDeals(): Flow<DealItemList> {
        // This clearing runs when observeDeals is called, before the flow is collected.
        dealsCache.clear()
        closingDeals.clear()
        return flow {
            val activeDeals = activeDealsRepository.getDeals()

            // Empty results emit nothing: no active deals and history batches of sizes 0 and 3
            // give one emission.
            if (activeDeals.isNotEmpty()) {
                addActiveDeals(activeDeals)
                emit(dealsCache)
            }

            historyDealsLoader.fetchDeals().consumeEach {
                if (it.isNotEmpty()) {
                    addHistoryDeals(it)
                    emit(dealsCache)
                }
            }
        }
    }
}
