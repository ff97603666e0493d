/*
 * Turns a tournament into leaderboard rows for the prize list and hands them to one of three
 * callbacks. A tournament that has not started yet yields rows built only from its prize table,
 * with no request. Any other tournament is fetched through the users observer, and its users are
 * sorted by position and mapped to rows with formatted balance and prize. Server error lists and
 * thrown failures go unchanged to their own callbacks.
 */
package com.solritra.broker.modules.tournaments.description.prize

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.data.types.TournamentPrize
import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.tournaments.ResultListener
import com.solritra.broker.tournaments.TournamentUsersObserver

class PrizeListUseCase(
        private val repository: TournamentUsersObserver,
        private val iso: String,
        private val moneyFormatter: CurrencyFormatter
        ) {

    fun loadLeaderBoard(
            tournament: Tournament,
            onResult  : (leaderBoard: List<LeaderBoardItem>) -> Unit,
            onApiError: (errors: List<Error>?) -> Unit,
            onFailure : (error: Throwable?) -> Unit
    ) {
        //запросим лидерборд только для стартнутых турниров
        if ("future" == tournament.timelineStatus) {
            // Each prize becomes a row with the default id 0, position 0 and empty nickname and
            // balance, so the list shows only prize amounts.
            onResult(buildPrizeList(tournament.prizes))
        } else {
            fetchLeaderBoard(tournament, onResult, onApiError, onFailure)
        }
    }

    private fun fetchLeaderBoard(
            tournament: Tournament,
            onResult  : (leaderBoard: List<LeaderBoardItem>) -> Unit,
            onApiError: (errors: List<Error>?) -> Unit,
            onFailure : (error: Throwable?) -> Unit) {

        repository.observeTournamentUsers(tournament.id, object : ResultListener<List<TournamentUser>> {
            override fun onSuccess(loadedModel: List<TournamentUser>) {
                // Rows follow ascending position whatever order the server sends them in. A
                // missing nickname or balance becomes an empty string.
                onResult(loadedModel.sortedBy {it.position}.map { user ->
                    LeaderBoardItem(
                            id = user.id,
                            position = user.position,
                            nickName = user.nickName ?: "",
                            isCurrentUser = user.isCurrentUser,
                            balance = user.value?.let { formatMoney(it) } ?: "",
                            prize = formatPrizeAmount(user.prize)
                    )
                })
            }

            override fun onErrors(errors: List<Error>?) {
                onApiError(errors)
            }

            override fun onFailure(error: Throwable?) {
                onFailure.invoke(error)
            }
        })
    }

    private fun formatMoney(value: String): String {
        return moneyFormatter.formatTugrikString(value)
    }

    private fun formatPrizeAmount(prize: TournamentPrize?): String {
        // Amounts are keyed by the currency code given at construction. A null prize, or no amount
        // for that code, formats as 0.
        val nominalAmount = prize?.amounts?.get(iso) ?: 0L
        return moneyFormatter.formatCompact(nominalAmount)
    }

    private fun buildPrizeList(prizes: List<TournamentPrize>): List<LeaderBoardItem> {
        return prizes.map {
            LeaderBoardItem(prize = formatPrizeAmount(it))
        }
    }
}
