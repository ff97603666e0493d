/*
 * Routes each menu list item to the holder that matches its type. bind fills a holder completely;
 * rebind refreshes only the fields that can change, for partial updates driven by payloads. The
 * type and the holder class must agree: the casts fail with ClassCastException if the adapter
 * pairs them differently, and any unknown type throws IllegalStateException.
 */
package com.solritra.broker.modules.tournaments.menu.adapter

import com.solritra.broker.modules.tournaments.menu.items.ListItem
import com.solritra.broker.modules.tournaments.menu.items.TournamentHeader
import com.solritra.broker.modules.tournaments.menu.items.TournamentListItem
import com.solritra.broker.modules.tournaments.menu.viewholder.BaseViewHolder
import com.solritra.broker.modules.tournaments.menu.viewholder.LabelViewHolder
import com.solritra.broker.modules.tournaments.menu.viewholder.TournamentViewHolder

object TournamentItemBinder {

    // Type 0 is the header label, types 1 and 2 are tournament entries.
    @JvmStatic
    fun bind(tournamentItem: ListItem, holder: BaseViewHolder) {
        // Assumes the adapter created a LabelViewHolder for type 0 and a TournamentViewHolder for
        // types 1 and 2; both entry types share one layout.
        when (tournamentItem.type) {
            0 -> bindLabel(holder as LabelViewHolder, tournamentItem as TournamentHeader)
            1, 2 -> {
                bindTournament(holder as TournamentViewHolder, tournamentItem as TournamentListItem)
            }
            else -> throw IllegalStateException("Incorrect tournament item type.")
        }
    }

    @JvmStatic
    fun rebind(tournamentItem: ListItem, holder: BaseViewHolder) {
        // Same dispatch as bind, so a new item type must be added to both whens.
        when (tournamentItem.type) {
            0 -> rebindLabel(holder as LabelViewHolder, tournamentItem as TournamentHeader)
            1, 2 -> {
                rebindTournament(holder as TournamentViewHolder, tournamentItem as TournamentListItem)
            }
            else -> throw IllegalStateException("Incorrect tournament item type.")
        }
    }

    private fun bindLabel(holder: LabelViewHolder, item: TournamentHeader) {
        holder.setLabel(item.text)
    }

    /**
     * The header is a single string resource, so a rebind just sets it again in full.
     */
    private fun rebindLabel(holder: LabelViewHolder, item: TournamentHeader) {
        holder.setLabel(item.text)
    }

    /**
     * The icon, name and prize are set only here, so a change to any of them needs a full bind
     * rather than a rebind.
     */
    private fun bindTournament(holder: TournamentViewHolder, item: TournamentListItem) {
      with(holder) {
          loadIcon(item.requestIcon)
          setName(item.name)
          setStatus(item.status)
          setStatusColor(item.statusColor)
          setStatusIcon(item.statusIcon)
          setPrize(item.prize)
          setAdditionalLabel(item.additionalLabel)
          setAdditionalContent(item.additionalContent)
          setAdditionalContentColor(item.additionalColor)
      }
    }

    // Only the parts that change over time are refreshed.
    private fun rebindTournament(holder: TournamentViewHolder, item: TournamentListItem) {
        // The order differs from bind, but each setter writes to its own view, so the order has no
        // effect.
        with(holder) {
            setStatus(item.status)
            setStatusIcon(item.statusIcon)
            setStatusColor(item.statusColor)
            setAdditionalLabel(item.additionalLabel)
            setAdditionalContent(item.additionalContent)
            setAdditionalContentColor(item.additionalColor)
        }
    }
}
