/*
 * Turns list-change callbacks from the leaderboard manager into a channel of mapped rows. Each
 * change launches a coroutine on the IO dispatcher that maps every prize item and offers the
 * resulting list. Closing the channel cancels those coroutines and removes the listener.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard

import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.modules.tournaments.description.leaderboard.items.BettyLeaderBoardItemVO
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardMapper
import com.solritra.broker.tournaments.TournamentLeaderboardManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class LeaderBoardFlow(
    private val leaderBoardObserver: TournamentLeaderboardManager,
    private val leaderBoardMapper: LeaderBoardMapper,
    private val scope: CoroutineScope,
    private val dispatchersProvider: DispatcherProvider
) {

    fun observeLeaderBoard(): ReceiveChannel<List<BettyLeaderBoardItemVO>> {
        // Conflated, so a reader that falls behind sees only the most recent list; earlier unread
        // lists are replaced.
        return Channel<List<BettyLeaderBoardItemVO>>(Channel.CONFLATED).apply {
            // Child of the scope's job, so cancelling the scope also stops mapping, while
            // cancelling this job alone leaves the scope untouched.
            val mappingJob = Job(scope.coroutineContext[Job])
            leaderBoardObserver.setListChangedListener { tournamentPrizeItems ->
                scope.launch(
                    dispatchersProvider.ioDispatcher + mappingJob
                ) { this@apply.offer(tournamentPrizeItems.map { leaderBoardMapper.mapPrizeItemToVO(it) }) }
            }
            // Cancels only the mapping coroutines of this channel, leaving the injected scope usable, then
            // detaches the listener so no new mapping starts.
            invokeOnClose {
                mappingJob.cancel()
                leaderBoardObserver.clearListChangedListener()
            }
        }
    }
}
