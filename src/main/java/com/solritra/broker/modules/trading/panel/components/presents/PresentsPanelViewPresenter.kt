/*
 * Keeps the presents badge in step with new presents. On taking the view it registers a present
 * listener, sets a refresh callback on the registry and fetches the present list. A single
 * received present is added to preferences, while a fetched list replaces the stored set; both
 * then call refreshView. refreshView reads the count back from preferences and passes it to the
 * view, with the option trading flag as showNotice. The listener is removed when the view is
 * dropped.
 */
package com.solritra.broker.modules.trading.panel.components.presents

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.TournamentPresent
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.common.AppPreferences
import com.solritra.broker.modules.presents.PresentsInteractor
import com.solritra.broker.modules.trading.panel.BasePanelViewPresenter
import com.solritra.broker.tournaments.TournamentPresentListenerRegistry
import com.solritra.broker.tournaments.TournamentPresentsLoader
import javax.inject.Inject

class PresentsPanelViewPresenter : BasePanelViewPresenter<PresentsPanelView>() {
	@Inject
	lateinit var preferences: AppPreferences
	@Inject
	lateinit var tournamentPresentRepository: TournamentPresentsLoader

	@Inject
	lateinit var tradingToolConfig: TradingConfigManager

	private val presentsListener = object : TournamentPresentListenerRegistry.TournamentPresentListener {
		override fun onPresentReceived(tournamentPresent: TournamentPresent) {
			preferences.addNewPresent(tournamentPresent.id.toString())
			refreshView()
		}
	}
	/**
	 * Overwrites the stored new presents with the fetched list, then redraws from the stored
	 * count.
	 */
	private val presentsListCallback = { list: List<TournamentPresent> ->
		preferences.setNewPresents(list)
		refreshView()
	}

	@Inject
	lateinit var tournamentPresentsObserver: TournamentPresentListenerRegistry

	private val presentsCount: Int
		get() = preferences.getNewPresentsCount()

	private val isOptionTradingEnabled get() = tradingToolConfig.isToolEnabled(Config.TradingTool.OPTION)

	private val presentsInteractor: PresentsInteractor

	init {
		MainApplication.getAppInstance().subcomponent.inject(this)
		// Must follow inject, because the interactor is built from the injected loader and reading
		// that lateinit earlier would throw.
		presentsInteractor = PresentsInteractor(tournamentPresentRepository)
	}

	override fun onDropView() {
		super.onDropView()
		tournamentPresentsObserver.removeListener(presentsListener)
	}

	private fun loadPresents() = presentsInteractor.fetchPresents(presentsListCallback)

	override fun onTakeView(view: PresentsPanelView) {
		super.onTakeView(view)
		tournamentPresentsObserver.addListener(presentsListener)
		tournamentPresentsObserver.setRefreshCallback { refreshView() }

		loadPresents()
	}

	fun refreshView() {
		// Does nothing while no view is attached; the badge is shown only when the option trading
		// tool is enabled.
		view?.setCount(presentsCount, isOptionTradingEnabled)
	}
}
