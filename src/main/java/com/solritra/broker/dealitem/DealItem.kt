/*
 * A row in the deals list, known by an integer type and a string id; the companion's seven
 * constants are the valid type codes.
 */
package com.solritra.broker.dealitem

interface DealItem {
    val type: Int
    val id: String

    companion object {
        const val PENDING_ITEM_TYPE = 0
        const val WAITING_ITEM_TYPE = 1
        const val BIN_OPTION_ACTIVE_ITEM_TYPE = 2
        const val CFD_ITEM_TYPE = 3
        const val BIN_DIGITAL_ACTIVE_ITEM_TYPE = 4
        const val HISTORY_ITEM_TYPE = 5
        const val FIXED_TOURNAMENT_ITEM_TYPE = 6
    }
}
