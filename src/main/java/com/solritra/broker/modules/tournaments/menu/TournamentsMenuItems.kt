/*
 * Builds the two-section tournament menu. Items are routed by type into a main and a secondary
 * list, and section headers are added lazily at index 0 of each list. getItem reads the lists as
 * one sequence, main first.
 */
package com.solritra.broker.modules.tournaments.menu

import com.solritra.broker.modules.tournaments.menu.items.TournamentHeader
import com.solritra.broker.modules.tournaments.menu.items.ListItem as TournamentItem

class TournamentsMenuItems {
    private val mainItems = mutableListOf<TournamentItem>()
    private val secondaryItems = mutableListOf<TournamentItem>()

    private fun addMainItem(item: TournamentItem) {
        // Headers are added on a section's first item. The secondary header is added only while
        // main items exist, so it may be missing until the first main item arrives. For example,
        // adding type 2, type 2, then type 1 gives main [myTournaments, item] and secondary
        // [anotherTournaments, item, item].
        if (mainItems.isEmpty()) {
            addMainHeader()

            if (secondaryItems.isNotEmpty()) {
                addSecondaryHeader()
            }
        }

        mainItems.add(item)
    }

    private fun addMainHeader() {
        mainItems.add(0, TournamentHeader.myTournaments)
    }

    private fun addSecondaryItem(item: TournamentItem) {
        // With no main items, the secondary section has no header.
        if (mainItems.isNotEmpty() && secondaryItems.isEmpty()) {
            addSecondaryHeader()
        }
        secondaryItems.add(item)
    }

    private fun addSecondaryHeader() {
        secondaryItems.add(0, TournamentHeader.anotherTournaments)
    }

    fun size() = mainItems.size + secondaryItems.size

    // Type 1 goes to the main section, type 2 to the secondary one, others are ignored
    fun addItem(item: TournamentItem) {
        when (item.type) {
            1 -> addMainItem(item)
            2 -> addSecondaryItem(item)
        }
    }

    /**
     * With 3 main entries, index 4 maps to secondaryItems[1]. An index of size() or above throws
     * IndexOutOfBoundsException.
     */
    fun getItem(index: Int): TournamentItem =
        if (index < mainItems.size)
            mainItems[index]
        else
            secondaryItems[index - mainItems.size]

    fun isEmpty() = size() == 0
}
