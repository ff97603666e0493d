/*
 * Carries one prize row for the prize list: place label, prize fund text and amount color.
 */
package com.solritra.broker.modules.tournaments.card

data class BettyTournamentPrize(
    val place: String,
    val prizeFund: String,
    val prizeAmountColor: Int
) {
    override fun toString(): String =
        "BettyTournamentPrizeVO(place=$place, prizeFund=$prizeFund, prizeAmountColor=$prizeAmountColor)"
}
