/*
 * Shows the current user's leaderboard position as text in a spinner's title view. It writes into
 * the UserPositionLeaderBoard object given at construction, so the caller's object sees every
 * update. Partial updates are merged into that object before the position is redrawn.
 */
package com.solritra.broker.modules.trading.toolbar

import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.tournaments.description.prize.UserPositionLeaderBoard
import com.solritra.broker.views.Spinner

class UserPositionSpinnerController(private val spinner: Spinner, userPositionLeaderBoardVO: UserPositionLeaderBoard) {
    private val userPosition = userPositionLeaderBoardVO

    init {
        showPosition(userPosition.currentUserPosition)
    }

    private fun showPosition(position: Int) {
        val text = spinner.findViewById<TextView>(ViewIds.title)
        text.text = position.toString()
    }

    fun updateUserPosition(userPositionLeaderBoardVO: UserPositionLeaderBoard) {
        // -1 means "no value". For example, with a held position of 5, an update with position -1
        // and count 40 stores 40 and still shows 5.
        if (userPositionLeaderBoardVO.participantsCount != -1) {
            userPosition.participantsCount = userPositionLeaderBoardVO.participantsCount
        }
        if (userPositionLeaderBoardVO.currentUserPosition != -1) {
            userPosition.currentUserPosition = userPositionLeaderBoardVO.currentUserPosition
        }
        // Redraws on every call, even when neither field changed. participantsCount is stored but
        // never displayed.
        showPosition(userPosition.currentUserPosition)
    }
}
