/*
 * Collects balance states and pushes them to the attached view, keeping the last account in
 * currentAccount. A new state with the same type and id is animated via showBalanceRange, and any
 * other state is shown at once. updateBalance then formats the animator's intermediate values
 * using the stored account's tournament flag.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.accounts.AccountsMapper
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.BalanceStateUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class CurrentAccountPresenter constructor(
    dispatcher: DispatcherProvider, scope: CoroutineScope,
    private val accountsMapper: AccountsMapper,
    private val accountToolbarInteractor: BalanceStateUseCase
) : BaseAsyncPresenter<BalanceToolbarView>(dispatcher, scope) {

    /**
     * Null until the first state arrives and replaced after each one is shown, so the comparison
     * sees the previous account.
     */
    private var currentAccount: CurrentAccountVO? = null

    override fun deliver(view: BalanceToolbarView) {
        super.deliver(view)
        dispatchToSchedule {
            accountToolbarInteractor.observeBalanceState().collect { account ->
                currentAccount?.apply { view.showBalance(accountsMapper.formatMoney(value, isTournament)) }
                // Same account: animate from the old value, otherwise show the new value at once
                if (currentAccount != null && currentAccount!!.type == account.type && currentAccount!!.id == account.id) {
                    view.showBalanceRange(currentAccount!!.value, account.value)
                } else {
                    view.showBalance(accountsMapper.formatMoney(account.value, account.isTournament))
                }
                view.showAccountName(account.name)
                currentAccount = account
            }
        }
    }

    fun updateBalance(balance: Long) {
        // Calls before any account arrives are ignored, because the tournament flag used for
        // formatting comes from currentAccount.
        if (currentAccount != null) {
            view?.showBalance(accountsMapper.formatMoney(balance, currentAccount!!.isTournament))
        }
    }
}
