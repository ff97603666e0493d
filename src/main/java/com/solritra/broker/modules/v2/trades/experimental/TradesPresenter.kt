/*
 * Drives the experimental trades screen from a deals cache supplied by DealSynchronizer. Loading
 * and history syncing run as coroutines through dispatchToSchedule with one shared error handler.
 * Each cache update recomputes the total-sum row before the view redraws. Row actions from
 * TradesController arrive as positions and are mapped to deal ids for closing or saving TP/SL
 * values, and listeners added in attachView are removed in onDropView.
 */
package com.solritra.broker.modules.v2.trades.experimental

import android.os.Bundle
import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.logging.Logger
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.deals.items.actions.CfdDealUpdater
import com.solritra.broker.deals.items.actions.DealCloser
import com.solritra.broker.deals.items.actions.DealSynchronizer
import com.solritra.broker.activedeal.TotalSumVo
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.helpers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect

class TradesPresenter(
    dispatchersProvider: DispatcherProvider,
    scope: CoroutineScope,
    private val dealsUseCase: DealSynchronizer,
    private val closeDealUseCase: DealCloser,
    private val saveTpSlUseCase: CfdDealUpdater,
    private val dealsManager: DealsManager,
    private val moneyFormatter: CurrencyFormatter,
    private val incomeDealsProcessor: DealsCache
) : BaseAsyncPresenter<TradesView>(dispatchersProvider, scope) {

    /**
     * Non-null while a history sync runs, so startLoadingDeals starts at most one; cleared on
     * success or by the error handler.
     */
    private var job: Job? = null

    /**
     * On failure it clears job so startLoadingDeals can retry, then shows the error and logs it.
     */
    private val exceptionHandler = createExceptionHandler {
        job = null
        view?.showError()
        Logger.logError(it)
    }

    val tradesController = TradesController().apply {
        onScrollToPosition = this@TradesPresenter::scrollToPosition
        onCloseDeal = this@TradesPresenter::closeDeal
        onSaveTpSl = this@TradesPresenter::saveTpSl
    }

    private val dealsCache = dealsUseCase.getDealsCache()
    /**
     * Passed as the tool filter to both total queries in updateTotalSum.
     */
    private val dealType = "all"

    /**
     * Drops every DealsCache subscription before reloading, then subscribes again through
     * loadDealsForRic.
     */
    private fun dealsLoaded() {
        incomeDealsProcessor.unsubscribeAll()

        view?.showDeals()
        loadDeals()

        incomeDealsProcessor.loadDealsForRic()
    }

    private fun dealsUpdated() {
        // Totals are updated first so the clone sent to the view already holds them.
        updateTotalSum()

        view?.updateDeals(dealsCache.clone())
    }

    private fun updateTotalSum() {
        // A missing total row skips the update; an item of another type under this id would throw
        // from the cast.
        val totalSumVo = dealsCache.findById("TotalSumHolder") as TotalSumVo?
        if (totalSumVo != null) {
            val winSum = dealsManager.getTotalWinByTool(dealType)
            val investmentSum = dealsManager.getTotalInvestmentByTool(dealType)
            val newTotalSumVo = totalSumVo.copy(
                income = moneyFormatter.formatCurrency(winSum),
                investment = moneyFormatter.formatCurrency(investmentSum)
            )
            dealsCache.replace(totalSumVo, newTotalSumVo)
        }
    }

    override fun onDropView() {
        dealsUseCase.clearListener()
        dealsManager.removeDealsChangedListener(this::dealsLoaded)
        incomeDealsProcessor.unsubscribeAll()
        super.onDropView()
    }

    fun loadDeals() {
        dispatchToSchedule(exceptionHandler) {
            view?.showLoading()

            // collect suspends until the flow ends, so the empty check below runs only after that;
            // each non-empty emission shows the list.
            dealsUseCase.observeDeals().collect {
                if (!it.isEmpty()) view?.showDeals()
            }
            if (dealsCache.isEmpty()) view?.showEmpty()
        }
    }

    fun startLoadingDeals() {
        if (job == null) {
            job = dispatchToSchedule(exceptionHandler) {
                dealsUseCase.syncHistoryDeals()
                job = null
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        view?.scrollToPosition(position)
    }

    fun closeDeal(position: Int) {
        // The position is read straight from dealsCache, so it has to follow the cache order.
        val item = dealsCache[position]
        closeDealUseCase.closeDeal(item.id)
    }
    private fun saveTpSl(position: Int, tp: Int, sl: Int) {
        val item = dealsCache[position]
        saveTpSlUseCase.updateCfdDeal(item.id, tp, sl)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // When restored from saved state, deals are not loaded here.
        if (savedState == null) {
            loadDeals()
        }
    }

    override fun attachView(view: TradesView) {
        super.attachView(view)
        // These listeners are removed in onDropView.
        dealsUseCase.setListener(this::dealsUpdated)
        dealsManager.addDealsChangedListener(this::dealsLoaded)

        incomeDealsProcessor.loadDealsForRic()
    }
}
