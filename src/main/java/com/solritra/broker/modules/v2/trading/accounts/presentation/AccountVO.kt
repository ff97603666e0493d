/*
 * Holds the display data for one account row; isSelected is a var, so a row's highlight can be
 * changed in place.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation

data class AccountVO(
    val id: Long,
    val name: String,
    val value: String,
    val type: String,
    val isRefreshed: Boolean,
    var isSelected: Boolean
) {
    companion object {
       val reservedIds = setOf(-1L, -2L)
    }
}
