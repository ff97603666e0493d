/*
 * Drives the chart fragment for one trading tool's assets: it decides which assets and deals
 * belong to it, draws those deals on the chart surface through an injected DealChartController,
 * and reacts to channel state and range changes. When a view is taken, it hands the controller to
 * the view, opens the deals panel, and registers a range listener and a state listener; onDestroy
 * unregisters both. Each resetEarliestQuote clears the surface, subscribes the deals loader
 * listener for the asset's ric and, on an authorized connection, redraws stored deals; switchAsset
 * removes that subscription. Loader callbacks toggle the loading marker, report errors and draw
 * new deals.
 */
package com.solritra.broker.modules.trading.eds.charts

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.State
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.h.channels.ChannelRangeTracker
import com.solritra.broker.h.channels.ChannelsDataManager
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.candles.QuoteCandle
import com.solritra.broker.modules.trading.charts.ChartsFragmentPresenterBase
import com.solritra.broker.modules.trading.eds.charts.deal.DealChartController
import java.util.Calendar
import javax.inject.Inject

class ChartsEdsPresenter : ChartsFragmentPresenterBase<ChartsEdsFragment>() {
	@Inject
	internal lateinit var tradingToolConfig: TradingConfigManager
	@Inject
	internal lateinit var edsDealsController: DealChartController
	@Inject
	internal lateinit var channelRangeController: ChannelRangeTracker
	@Inject
	internal lateinit var channelsDataManager: ChannelsDataManager
	/**
	 * Last channel state seen. Because it starts at ACTIVE, only a change to another state reaches
	 * applyState. The state listener ignores which ric reported, so this one field tracks every
	 * report.
	 */
	private var state = State.ACTIVE
	
	init {
		// Injecting in init fills the lateinit fields before any lifecycle callback can use them.
		MainApplication.appInstance.subcomponent.inject(this)
	}
	
	override fun canLoadAsset(asset: Asset?): Boolean {
		return when (asset) {
			is AssetEds -> true
			else -> false
		}
	}
	
	override fun isDealActive(deal: DealBase): Boolean {
		val currentAsset = currentAsset
		return isEdsAsset(currentAsset) && DealBase.DealTrading.eds == deal.tradingType
	}
	
	/**
	 * Ready only for an AssetEds whose EDS tool is enabled and which the asset manager reports as
	 * enabled and available for the account; null gives false.
	 */
	override fun isAssetReady(asset: Asset?): Boolean {
		return when (asset) {
			null -> false
			!is AssetEds -> false
			else ->
				tradingToolConfig.isToolEnabled(Config.TradingTool.EDS) && assetManager.isAssetEnabled(asset) && assetManager.isAssetAvailableForAccount(asset)
		}
	}
	
	/**
	 * Deals are redrawn before choosing between the chart and the error view, so they are redrawn
	 * in both cases.
	 */
	override fun refreshView() {
		reloadData()
		if (isAssetReady(currentAsset)) {
			getView()?.showChart()
		} else {
			getView()?.showAssetError()
		}
	}
	
	/**
	 * Returns silently without a view or a current asset; otherwise it clears the surface and
	 * shows every stored deal for the asset's ric.
	 */
	override fun reloadData() {
		val edsChartSurface = getView()?.chartsSurface ?: return
		val asset = currentAsset ?: return
		edsDealsController.clear(edsChartSurface)
		for (eds in dealsStore.getDeals<DealEds>(Config.TradingTool.EDS, asset.ric)) {
			edsDealsController.show(eds, edsChartSurface)
		}
	}
	
	/**
	 * Acts only when a chart surface exists; it hides the marker and clears deals without
	 * redrawing any.
	 */
	override fun refreshData() {
		getView()?.chartsSurface?.let {
			getView()?.hideLoadingMarker()
			edsDealsController.clear(it)
		}
	}
	
	/**
	 * Drops the loader subscription when switching to an asset of this tool; resetEarliestQuote
	 * subscribes again for the new ric.
	 */
	override fun switchAsset(asset: Asset?) {
		super.switchAsset(asset)
		if (isEdsAsset(asset)) {
			dealsStore.removeDealsLoaderListener(dealsLoaderListener, Config.TradingTool.EDS)
			getView()?.chartsSurface?.let {
				edsDealsController.clear(it)
			}
		}
	}
	
	override fun onTakeView(view: ChartsEdsFragment?) {
		super.onTakeView(view)
		view?.setEdsDealsController(edsDealsController)
		view?.showEdsDealsPanel()
		// Range updates reach updateChannelRange through this reference until onDestroy sets it to
		// null.
		channelRangeController.rangeListener = ::updateChannelRange
		// Hides the marker at once when the deals store holds nothing for this tool.
		if (dealsStore.isToolEmpty(Config.TradingTool.EDS)) {
			view?.hideLoadingMarker()
		}
		channelsDataManager.addStateListener(stateListener)
	}
	
	private fun updateChannelRange(range: Double) {
		getView()?.let {
			it.setChannelRange(range)
			// The Y axis is refitted after each range change.
			it.fitChartY()
		}
	}
	
	private val dealsLoaderListener = object : DealsManager.DealsLoaderListener<DealEds> {
		override fun onLoadStarted() {
			getView()?.showLoadingMarker()
		}
		
		override fun onError(e: Throwable) {
			getView()?.hideLoadingMarker()
		}
		
		override fun onErrors(errors: List<Error>) {
			showErrors(errors)
		}
		
		// After a load, each deal goes to the controller's hide, then only the newest by createdAt
		// is shown.
		override fun onDealsLoaded(ric: String, deals: List<DealEds>) {
			addDeals(deals)
			showLatestDeal()
		}
		
		override fun onDealCreated(deal: DealEds) {
			addDeal(deal)
		}
		
		override fun onDealUpdated(deal: DealEds) {
		}
		
		override fun onDealCreateTimeout(pendingDealCount: Int) {
			// Only a pending deal count of exactly zero hides the loading marker.
			if (pendingDealCount == 0) {
				getView()?.hideLoadingMarker()
			}
		}
	}
	
	override fun initSubscriptions() {
		// Caps scrolling at one calendar day after now; for example, 10:00 now allows scrolling up
		// to 10:00 the next day.
		val instance = Calendar.getInstance().also { it.add(Calendar.DAY_OF_MONTH, 1) }
		getView()?.setMaxScrollDate(instance.time)
	}
	
	override fun onQuoteLoaded(ric: String, lastOhlcQuote: QuoteCandle) {
	}
	
	private fun addDeals(list: List<DealEds>) {
		getView()?.chartsSurface?.let {
			for (deal in list) {
				edsDealsController.hide(deal, it)
			}
		}
	}
	
	private fun findLatestDeal(): DealEds? {
		val currentAsset = currentAsset
		return if (currentAsset != null) {
			// maxByOrNull keeps the first deal on ties and gives null for an empty list.
			dealsStore.getDeals<DealEds>(Config.TradingTool.EDS, currentAsset.ric).maxByOrNull { it.createdAt }
		} else {
			null
		}
	}
	
	private fun showLatestDeal() {
		val surface = getView()?.chartsSurface
		val latestDeal = findLatestDeal()
		if (surface != null && latestDeal != null) {
			edsDealsController.show(latestDeal, surface)
		}
	}
	
	override fun onDestroy() {
		channelRangeController.rangeListener = null
		channelsDataManager.removeStateListener(stateListener)
		super.onDestroy()
	}
	
	private fun showErrors(errors: List<Error>?) {
		getView()?.hideLoadingMarker()
		errors?.forEach { getView()?.showError(it) }
	}
	
	private fun isEdsAsset(asset: Asset?): Boolean {
		return asset != null && Config.TradingTool.getTradingToolByAsset(asset) == Config.TradingTool.EDS.value
	}
	
	
	override fun resetEarliestQuote(asset: Asset) {
		super.resetEarliestQuote(asset)
		refreshData()
		dealsStore.addDealsLoaderListener(dealsLoaderListener, Config.TradingTool.EDS, asset.ric)
		// Without authorization the surface stays cleared until a loader callback draws deals.
		if (getConnection().isAuthorized()) {
			reloadData()
		}
	}
	
	private val stateListener = object : ChannelsDataManager.StateListener {
		override fun onStateChanged(ric: String, newState: State) {
			// A repeated report of the same state is ignored, so its notification is not added
			// twice.
			if (state != newState) {
				state = newState
				applyState(newState)
			}
		}
	}
	
	/**
	 * Any current notification is removed first. FROZEN and BROKEN each show their own
	 * notification and reset the channel range to 0.0; other states leave no notification shown.
	 */
	private fun applyState(state: State) {
		getView()?.let {
			it.hideNotification()
			when (state) {
				State.FROZEN -> {
					it.showAssetSuspended()
					updateChannelRange(0.0)
				}
				State.BROKEN -> {
					it.showTradeUnavailable()
					updateChannelRange(0.0)
				}
				else -> {
				
				}
			}
		}
	}
	
	private fun addDeal(deal: DealEds) {
		getView()?.chartsSurface?.let { eds ->
			if (isCurrentAsset(deal.assetRic) && isEdsDealType(deal.dealType)) {
				edsDealsController.show(deal, eds)
				getView()?.hideLoadingMarker()
			}
		}
	}
	
	/**
	 * With no current asset, the receiver is null and equals returns false for the non-null ric.
	 */
	private fun isCurrentAsset(assetRic: String) = currentAsset?.ric.equals(assetRic, ignoreCase = true)
	
	private fun isEdsDealType(dealType: String) = dealType == eventBus.getCurrentType()
}
