/*
 * Turns AccountManager listener callbacks into a flow of current-account values. observeBalance
 * creates a new conflated channel for each call and registers a balance listener and an
 * account-type listener that push Balance values into it. It seeds the channel with a snapshot and
 * wraps the resulting flow in BalanceUpdatesWrapper, which converts Balance to AccountVO. The
 * listeners are removed when the flow completes. Real-account balance changes are also forwarded
 * to the tournament rebuy controller.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance.usecases

import com.solritra.broker.accounts.AccountsMapper
import com.solritra.broker.data.types.Balance
import com.solritra.broker.modules.trading.toolbar.components.balance.CurrentAccountVO as AccountVO
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import com.solritra.broker.trading.AccountManager
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion

/**
 * Only emit balance updates
 */
class BalanceUpdatesSource(
        val accountsMapper: AccountsMapper,
        private val accountTypeManager: AccountManager,
        private val tournamentRebuyFragmentController: TournamentRebuyFragmentController
) {

    fun observeBalance(): Flow<AccountVO> {
        // The conflated channel keeps only the newest value, so a slow collector gets the latest
        // balance rather than every intermediate one.
        val updatesSource: BroadcastChannel<Balance> = BroadcastChannel(Channel.CONFLATED)
        val balanceListener = createBalanceListener(updatesSource)
        val accountListener = createAccountListener(updatesSource)

        // Listeners are registered when observeBalance is called, before anyone collects, and stay
        // registered until the flow completes.
        accountTypeManager.addBalanceListener(balanceListener)
        accountTypeManager.addAccountTypeListener(accountListener)

        // The conflated broadcast channel keeps this snapshot for late subscribers, so a collector
        // gets the current balance at once instead of waiting for a change.
        updatesSource.offer(createCurrentBalance())
        // onCompletion runs on normal completion, error and cancellation, so the listeners are
        // removed however collection ends.
        val balanceSourceToSave = updatesSource.asFlow().onCompletion { throwable ->
            accountTypeManager.removeBalanceListener(balanceListener)
            accountTypeManager.removeAccountTypeListener(accountListener)
        }
        return BalanceUpdatesWrapper(balanceSourceToSave, this)
    }

    private fun createCurrentBalance() = Balance(accountTypeManager.getUserId(),
            accountTypeManager.currentType,
            accountTypeManager.balance)

    private fun createAccountListener(updatesSource: BroadcastChannel<Balance>) =
            object : AccountManager.AccountTypeListener {
                // The old and new types are ignored; the balance is re-read in full for the new
                // type.
                override fun onAccountTypeChanged(oldType: String, newType: String) {
                    updatesSource.offer(createCurrentBalance())
                }
            }

    private fun createBalanceListener(updatesSource: BroadcastChannel<Balance>): AccountManager.BalanceListener {
        return object : AccountManager.BalanceListener {
            override fun onBalanceChanged(balance: Balance) {
                // Only updates for the current type and user pass; for example, a demo update
                // while real is selected is dropped.
                if (balance.type == accountTypeManager.currentType
                        && balance.id == accountTypeManager.getUserId()) {
                    updatesSource.offer(balance)
                }
                // This runs whether or not the filter above matched.
                updateTournamentBalance(balance)
            }
        }
    }

    private fun updateTournamentBalance(balance: Balance) {
        val isRealMode = balance.type == "real"
        if (isRealMode) {
            tournamentRebuyFragmentController.onBalanceChanged(balance.value)
        }
    }

    /**
     * first throws NoSuchElementException when nothing matches, and an account with a null entity
     * never matches.
     */
    fun findAccount(balance: Balance) =
            accountTypeManager.accounts.first { balance.type == it.type && balance.id == it.entity?.id }
}
