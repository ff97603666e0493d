/*
 * Exposes the current account's balance as a flow that also reacts to changes in the account list.
 * Each emission from either the balance stream or the account-list stream runs the
 * tournament-to-demo fallback and then passes on the latest balance value, with consecutive equal
 * values dropped.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance.usecases

import com.solritra.broker.accounts.AccountListFlow
import com.solritra.broker.modules.trading.toolbar.components.balance.CurrentAccountVO as AccountVO
import com.solritra.broker.trading.AccountManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class BalanceStateUseCase(
    private val currentAccountUseCase: BalanceUpdatesSource,
    private val listAccountsUseCase: AccountListFlow,
    private val accountTypeManager: AccountManager
) {
    // Falls back to the demo account when a tournament account is selected but tournaments are unavailable
    private fun ensureDemoAccount() {
        if (!listAccountsUseCase.isTournamentAvailable && accountTypeManager.currentType == "tournament") {
            accountTypeManager.setAccountType("demo")
        }
    }

    fun observeBalanceState(): Flow<AccountVO> {
        val balances = currentAccountUseCase.observeBalance()
        val accounts = listAccountsUseCase.observeAccounts()
        // The account-list value is ignored; its emissions only re-run the fallback check, so an
        // account list that stops offering tournaments moves the user to demo.
        val balanceSourceToSave = combine(balances, accounts) { currentAccount, _ ->
            ensureDemoAccount()
            currentAccount
        }
        // An emission caused only by an account-list change repeats the previous balance value,
        // and this filter drops it.
        return balanceSourceToSave.distinctUntilChanged()
    }
}
