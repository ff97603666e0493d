package com.solritra.broker.modules.trading.toolbar.components.deposit

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.modules.cashier.CashierNavigator2
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import com.solritra.broker.trading.AccountManager
import nucleus.presenter.Presenter
import javax.inject.Inject

class DepositToolbarViewPresenter : Presenter<DepositToolbarView2>() {

    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    @Inject lateinit var cashierController: CashierNavigator2
    @Inject lateinit var accountTypeManager: AccountManager
    @Inject lateinit var tournamentRebuyFragmentController: TournamentRebuyFragmentController

    /**
     * No tournament, or one without rebuy, disables the rebuy button.
     */
    private val rebuyListener: (Tournament?) -> Unit = { tournament ->
        getView()?.setRebuyEnabled(tournament?.rebuy ?: false)
    }

    private val tournamentEndCallback: () -> Unit = { updateButtonVisibility() }

    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldType: String?, newType: String) {
            // Entering a tournament only disables rebuy and leaves visibility unchanged.
            // rebuyListener re-enables it once a tournament with rebuy is reported.
            if (newType == "tournament") {
                getView()?.setRebuyEnabled(false)
            } else {
                updateButtonVisibility()
            }
        }
    }

    private fun subscribe() {
        // Pay in the rebuy modal leads to the same cashier as the deposit button.
        tournamentRebuyFragmentController.setOnPayClick { this.openCashier() }

        tournamentRebuyFragmentController.setOnTournamentChange(rebuyListener)

        tournamentRebuyFragmentController.setOnTopUp(tournamentEndCallback)
    }

    /**
     * Clears every callback set in subscribe, so the controller no longer calls into this
     * presenter after detach.
     */
    private fun unsubscribe() {
        tournamentRebuyFragmentController.setOnTournamentChange(null)
        tournamentRebuyFragmentController.setOnTopUp(null)
        tournamentRebuyFragmentController.setOnPayClick(null)
    }

    private fun updateButtonVisibility() {
        if (accountTypeManager.isTournament()) {
            getView()?.showDeposit()
        } else {
            getView()?.hideDeposit()
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        unsubscribe()
    }

    fun openCashier() {
        cashierController.openCashier("traderoom")
    }

    fun openRebuy() {
        // The rebuy modal is given the real-account balance, not the tournament one.
        val realBalance = accountTypeManager.getBalanceForType("real")
        tournamentRebuyFragmentController.showRebuyModal(realBalance)
    }

    override fun onViewAttached(view: DepositToolbarView2?) {
        super.onViewAttached(view)
        subscribe()
        accountTypeManager.addAccountTypeListener(accountTypeListener)
    }
}
