/*
 * Presenter for the demo balance refresh button. It holds five services in lateinit fields and
 * asks the application subcomponent to inject itself during construction.
 */
package com.solritra.broker.modules.trading.toolbar.components.refreshBalance

import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.PaymentAnalytics
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.DemoBonusManager
import com.solritra.broker.trading.ProfileManager
import nucleus.presenter.Presenter

/**
 * Presenter of the toolbar's demo balance refresh button. Its dependencies are set by
 * RefreshBalanceViewPresenterInjector when it is built.
 */
class RefreshBalanceViewPresenter : Presenter<Any>() {

    lateinit var balanceRepository: DemoBonusManager
    lateinit var accountRepository: ProfileManager
    lateinit var balanceUpdater: ApiService
    lateinit var tournamentRebuyFragmentController: TournamentRebuyFragmentController
    lateinit var balanceStore: PaymentAnalytics

    /**
     * Runs as the presenter is constructed. Reading any lateinit field before it has been assigned
     * throws UninitializedPropertyAccessException.
     */
    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }
}
