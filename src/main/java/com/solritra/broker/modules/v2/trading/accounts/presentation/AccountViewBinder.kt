/*
 * Copies an AccountVO onto a holder: name and balance as text, the highlight from isSelected, and
 * the refresh button's visibility from isRefreshed.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation

object AccountViewBinder {
    @JvmStatic
    fun bind(holder: AccountViewHolder, balance: AccountVO) {
        holder.setAccountName(balance.name)
        holder.setBalance(balance.value)
        holder.setHighlighted(balance.isSelected)
        holder.setRefreshVisible(balance.isRefreshed)
    }
}
