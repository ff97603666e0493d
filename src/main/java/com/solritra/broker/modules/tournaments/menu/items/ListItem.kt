/*
 * Common contract for menu list rows, exposing a numeric row type and an id.
 */
package com.solritra.broker.modules.tournaments.menu.items

interface ListItem {

    val type: Int
    val id: Long

    companion object
}
