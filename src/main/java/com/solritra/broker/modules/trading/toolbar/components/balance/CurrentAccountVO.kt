/*
 * Holds one account's id, name, balance, type and tournament flag.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance

data class CurrentAccountVO(val id: Long, val name: String, val value: Long, val type: String, val isTournament: Boolean)
