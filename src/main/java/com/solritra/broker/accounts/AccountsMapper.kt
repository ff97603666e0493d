/*
 * Turns an Account into the view models for the accounts list and the balance toolbar, taking id,
 * name and balance text from its type. Only real, demo and tournament are handled, and any other
 * type throws IllegalArgumentException in the name and id helpers. Tournament accounts must carry
 * a name and an entity, or the !! throws.
 */
package com.solritra.broker.accounts

import android.content.Context
import com.solritra.broker.data.types.Account
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.toolbar.components.balance.CurrentAccountVO as BalanceAccountVO
import com.solritra.broker.modules.v2.trading.accounts.presentation.AccountVO
import com.solritra.broker.trading.AccountManager
import com.solritra.tournaments.R

class AccountsMapper(
        private val context: Context,
        private val moneyFormatter: CurrencyFormatter,
        private val accountTypeManager: AccountManager
) {

    private fun getAccountName(acc: Account): String =
            when (acc.type) {
                "real" -> context.getString(R.string.real_account)
                "demo" -> context.getString(R.string.demo_account)
                "tournament" -> acc.name!!
                else -> throw IllegalArgumentException("Unknown account type ${acc.type}")
            }

    private fun formatBalance(acc: Account) = formatMoney(acc.balance, isTournament(acc))

    /**
     * Real and demo get the fixed ids -2 and -1, and only tournament accounts take the entity id.
     */
    private fun getAccountId(acc: Account) =
        when (acc.type) {
            "real" -> -2L
            "demo" -> -1L
            "tournament" -> acc.entity!!.id
            else -> throw IllegalArgumentException("Unknown account type ${acc.type}!")
        }

    private fun isDemo(acc: Account) = acc.type == "demo"

    /**
     * This compares the entity id, not the -2 or -1 from getAccountId, so a real or demo item is
     * selected only when its entity id equals getUserId (null if there is no entity).
     */
    private fun isCurrentTournamentAccount(acc: Account) =
        acc.type == accountTypeManager.getCurrentType() && acc.entity?.id == accountTypeManager.getUserId()

    private fun isTournament(acc: Account) = "tournament" == acc.type

    fun toAccountItem(account: Account) = AccountVO(
            id = getAccountId(account),
            name = getAccountName(account),
            value = formatBalance(account),
            type = account.type,
            isRefreshed = isDemo(account),
            isSelected = isCurrentTournamentAccount(account)
    )

    fun toBalanceItem(account: Account): BalanceAccountVO = BalanceAccountVO(
            id = getAccountId(account),
            name = getAccountName(account),
            value = account.balance,
            type = account.type,
            isTournament = isTournament(account)
    )

    /**
     * Tournament balances use formatTugrik and all others use formatCurrency, while toBalanceItem
     * keeps the raw Long.
     */
    fun formatMoney(value: Long, isTournament: Boolean): String =
            if (isTournament) moneyFormatter.formatTugrik(value) else moneyFormatter.formatCurrency(value)
}
