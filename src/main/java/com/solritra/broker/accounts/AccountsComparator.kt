/*
 * Sorts accounts real first, then demo, then tournament, by comparing fixed priorities in reverse
 * order.
 */
package com.solritra.broker.accounts

import com.solritra.broker.data.types.Account

class AccountsComparator : Comparator<Account> {
    override fun compare(first: Account, second: Account): Int {
        // Any other type makes getValue throw NoSuchElementException.
        return typePriority.getValue(second.type).compareTo(typePriority.getValue(first.type))
    }

    private companion object {
        private val typePriority: Map<String, Int>

        init {
            typePriority = mapOf("real" to 3, "demo" to 2, "tournament" to 1)
        }
    }
}
