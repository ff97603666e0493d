/*
 * Presents a tournament leaderboard. The first setTournament loads rows on the default dispatcher,
 * shows them, and then keeps consuming an update channel that replaces the cached rows. Cached
 * rows are reused by later setTournament calls. When a view is reattached, onTakeView restarts
 * update consumption, and onDropView cancels the channel. buildRows always starts with a title and
 * a fixed column-heading row. In collapsed mode it trims the list to the top three, the current
 * user and a show-more button.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard

import android.content.Context
import androidx.core.content.ContextCompat
import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.logging.Logger
import com.solritra.broker.modules.tournaments.description.leaderboard.items.ButtonLeaderBoardItem
import com.solritra.broker.modules.tournaments.description.leaderboard.items.BettyLeaderBoardItemVO as LeaderBoardItem
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardRow
import com.solritra.broker.modules.tournaments.description.leaderboard.items.BettyLeaderBoardTitle as LeaderBoardTitle
import com.solritra.broker.modules.tournaments.description.leaderboard.views.LeaderboardView
import com.solritra.tournaments.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

class TournamentLeaderBoardPresenter(
    dispatchers: DispatcherProvider,
    scope: CoroutineScope,
    context: Context,
    private val loadUseCase: LeaderBoardLoader,
    private val updateUseCase: LeaderBoardFlow,
) : BaseAsyncPresenter<LeaderboardView>(dispatchers, scope) {

    /**
     * Starts collapsed, so the first display shows only the top three entries when there are at
     * least three.
     */
    private var collapsed: Boolean = true
    private var rows: List<LeaderBoardItem>? = null
    private val headerRow: LeaderBoardTitle = LeaderBoardTitle(
        context.getString(R.string.leaderboard)
    )
    /**
     * Fixed column-heading row built from string resources in gray, placed second in every built
     * list.
     */
    private val userRow: LeaderBoardItem = LeaderBoardItem(
        place = context.getString(R.string.place),
        name = context.getString(R.string.first_name),
        balance = context.getString(R.string.balance),
        prize = context.getString(R.string.prize),
        textColor = ContextCompat.getColor(context, R.color.colorGray),
    )
    private var tournament: Tournament? = null
    private var leaderboardJob: ReceiveChannel<List<LeaderBoardItem>>? = null
    /**
     * Failures in dispatched work are logged and reported to the attached view, if there is one.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createExceptionHandler { e ->
        Logger.logError(e)
        getView()?.showError()
    }

    override fun onDropView() {
        super.onDropView()

        leaderboardJob?.cancel()
        leaderboardJob = null
    }

    /**
     * After a successful load the cached rows are kept, so this redisplays them rather than
     * fetching again.
     */
    fun reload() {
        tournament?.let {
            setTournament(it)
        }
    }

    fun toggleCollapsed() {
        collapsed = !collapsed
        // Before the first load only the flag flips, and it takes effect in the first build.
        rows?.let {
            getView()?.showItems(buildRows(it))
        }
    }

    fun setTournament(tournament: Tournament) {
        this.tournament = tournament
        whenReady { view ->
            val rows = rows
            if (rows == null) {
                loadLeaderboard(tournament)
            } else {
                view.showItems(buildRows(rows))
            }
        }
    }

    private fun loadLeaderboard(tournament: Tournament) {
        dispatchToSchedule(exceptionHandler) {
            getView()?.showLoading()

            val items = withContext(dispatchers.defaultDispatcher) {
                loadUseCase.loadLeaderBoard(tournament).also {
                    // Cached before building, so toggleCollapsed and setTournament can rebuild
                    // without another fetch.
                    rows = it
                }.let { listItems ->
                    buildRows(listItems)
                }
            }

            getView()?.hideLoading()
            getView()?.showItems(items)

            // Suspends here, consuming updates until the channel ends or onDropView cancels it.
            collectUpdates()
        }
    }

    override fun onTakeView(view: LeaderboardView) {
        super.onTakeView(view)

        if (rows != null) {
            dispatchToSchedule(exceptionHandler) {
                collectUpdates()
            }
        }
    }

    // The channel is stored before its consumption starts, so onDropView can cancel it.
    private suspend fun collectUpdates() {
        updateUseCase.observeLeaderBoard().apply {
            leaderboardJob = this
            consumeEach { data ->
                getView()?.setItems(buildRows(data))

                // Cached after the view update, so later rebuilds use the newest list.
                rows = data
            }
        }
    }

    private fun buildRows(list: List<LeaderBoardItem>): List<LeaderBoardRow> =
        mutableListOf<LeaderBoardRow>(headerRow, userRow).apply {
            when {
                // With fewer than three entries, all are shown and no toggle button is added,
                // whatever collapsed is.
                list.size < 3 -> addAll(list)
                collapsed -> {
                    addAll(list.subList(0, 3))

                    // Example: with ten entries and the current user at index 6, the collapsed
                    // list is title, headings, entries 0–2, entry 6 and then show-more. A user
                    // already in the top three is not repeated, and -1 (user not found) adds
                    // nothing.
                    list.indexOfFirst { it.isCurrnentUser }
                        .let {
                            if (it >= 3) {
                                add(list[it])
                            }
                        }

                    add(ButtonLeaderBoardItem(R.string.show_more))
                }
                else -> {
                    // Expanded mode shows every entry followed by a hide button, which leads back
                    // to the collapsed form through toggleCollapsed.
                    addAll(list)
                    add(ButtonLeaderBoardItem(R.string.hide_list))
                }
            }
        }
}
