/*
 * Connects the account list flow and the account manager for the accounts UI. Each emitted list is
 * sorted with AccountsComparator and mapped to AccountVO items. Selection is forwarded to the
 * manager, and demo balance resets go to VirtualBalanceResetter.
 */
package com.solritra.broker.accounts

import com.solritra.broker.data.types.Account
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.VirtualBalanceResetter
import com.solritra.broker.modules.v2.trading.accounts.presentation.AccountVO
import com.solritra.broker.trading.AccountManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AccountsInteractor(

        private val accountTypeManager: AccountManager,
        private val refreshDemoBalanceUseCase: VirtualBalanceResetter,

        private val accountsMapper: AccountsMapper,
        private val listAccountsUseCase: AccountListFlow

) {
    private val accountsComparator = AccountsComparator()

    fun observeAccounts() : Flow<List<AccountVO>> = listAccountsUseCase.observeAccounts().map { toPresentationModels(it) }

    fun selectAccount(account: AccountVO) {
        // Ids in AccountVO.reservedIds are sent as null. Any other id is passed through
        // together with the type.
        val id: Long? = if (account.id in AccountVO.reservedIds) null else account.id
        accountTypeManager.setAccountType(account.type, id)
    }

    fun needsSwitch(account: AccountVO): Boolean {
        // The item id is compared as is, so for real and demo items the mapper's -2 or -1 id is
        // what gets checked against getUserId.
        return account.id != accountTypeManager.getUserId() ||
                account.type != accountTypeManager.getCurrentType()
    }

    /**
     * Sorting runs on the raw Account objects because the comparator works on Account, not on
     * AccountVO.
     */
    private fun toPresentationModels(accounts: List<Account>) =
            accounts
                    .asSequence()
                    .sortedWith(accountsComparator)
                    .map(accountsMapper::toAccountItem)
                    .toList()

    suspend fun refreshDemoBalance() {
        refreshDemoBalanceUseCase.resetVirtualBalance()
    }
}
