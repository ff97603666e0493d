/*
 * Decides which toolbar button is shown and wires up its actions. While a view is attached, it
 * listens for account type changes and sets three callbacks on TournamentRebuyFragmentController.
 * A tournament account shows rebuy, and any other type shows deposit. onTakeView subscribes and
 * then checks visibility once, so the buttons match the current type. onDropView undoes both.
 */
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
     * A null tournament, like one without rebuy, disables the button.
     */
    private val rebuyListener: (Tournament?) -> Unit = { tournament ->
        getView()?.setRebuyEnabled(tournament?.rebuy ?: false)
    }

    /**
     * Runs on onTopUp and reads the account type again rather than assuming one.
     */
    private val tournamentEndCallback: () -> Unit = { updateButtonVisibility() }

    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldType: String, newType: String) {
            // Entering a tournament disables rebuy until rebuyListener re-enables it once a
            // tournament with rebuy is reported.
            if (newType == "tournament") {
                getView()?.setRebuyEnabled(false)
            }
            updateButtonVisibility()
        }
    }

    private fun subscribe() {
        // Paying from the rebuy modal goes to the same cashier as the deposit button.
        tournamentRebuyFragmentController.onPayClick = { this.openCashier() }

        tournamentRebuyFragmentController.onTournamentChange = rebuyListener

        tournamentRebuyFragmentController.onTopUp = tournamentEndCallback
    }

    private fun unsubscribe() {
        tournamentRebuyFragmentController.onTournamentChange = null
        tournamentRebuyFragmentController.onTopUp = null
        // Sets all three callbacks back to null, undoing subscribe.
        tournamentRebuyFragmentController.onPayClick = null
    }

    private fun updateButtonVisibility() {
        if (accountTypeManager.isTournament()) {
            getView()?.showRebuyButton()
        } else {
            getView()?.showDepositButton()
        }
    }

    override fun onDropView() {
        super.onDropView()
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        unsubscribe()
    }

    fun openCashier() {
        cashierController.openCashier("traderoom")
    }

    fun openRebuy() {
        // The rebuy modal receives the real account's balance, not the tournament one.
        val realBalance = accountTypeManager.getBalanceForType("real")
        tournamentRebuyFragmentController.showRebuyModal(realBalance)
    }

    override fun onTakeView(view: DepositToolbarView2) {
        super.onTakeView(view)
        subscribe()
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        updateButtonVisibility()
    }
}
