/*
 * Drives the tournament info screen: when a view attaches, it takes the tournament from the
 * fragment arguments, or loads it by id through the change observer, then binds it and starts a
 * half-second countdown. Each tick recomputes the time left and whether the tournament is active
 * from the time loader, and pushes both to the view. When the time runs out, the countdown stops
 * and a fresh tournament state is requested. Balance and position listeners are added in
 * onTakeView and removed in onDropView, so those two calls must stay paired. The current
 * tournament and the timer are the state shared by the listeners and the ticks.
 */
package com.solritra.broker.modules.tournaments.description.info

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.core.AccountTypeManager
import com.solritra.broker.core.ConfigRepository
import com.solritra.broker.core.TimeLoader
import com.solritra.broker.core.tournaments.TournamentChangeObserver
import com.solritra.broker.core.tournaments.TournamentLeaderBoardObserver
import com.solritra.broker.core.tournaments.TournamentTimeCalculator
import com.solritra.broker.core.tournaments.TournamentUserPositionObserver
import com.solritra.broker.data.types.Balance
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.timer.CountdownTask
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.modules.tournaments.description.prize.TournamentPrizePosition
import nucleus.presenter.Presenter
import java.util.Timer
import javax.inject.Inject

class TournamentInfoFragmentPresenter : Presenter<TournamentInfoFragment>() {
    @Inject
    lateinit var configRepository: ConfigRepository
    @Inject
    lateinit var timeLoader: TimeLoader
    @Inject
    lateinit var accountTypeManager: AccountTypeManager
    @Inject
    lateinit var tournamentChangeObserver: TournamentChangeObserver
    @Inject
    lateinit var moneyFormatter: MoneyFormatter
    @Inject
    lateinit var tournamentUserPositionObserver: TournamentUserPositionObserver
    @Inject
    lateinit var tournamentLeaderBoardObserver: TournamentLeaderBoardObserver
    private var timer: Timer? = null
    private var tournament: Tournament? = null
    /**
     * Forwards only the tournament-type balance whose id matches the shown tournament; while the
     * tournament is still loading it is null, so every change is ignored.
     */
    private val balanceListener = object : AccountTypeManager.BalanceListener {
        override fun onBalanceChanged(balance: Balance) {
            tournament?.run {
                if (balance.type == "tournament" && balance.id == id) {
                    view?.updateParticipantResult(balance.value)
                }
            }
        }
    }

    /**
     * One lambda instance is registered with both the user-position and the leaderboard observers,
     * and removal relies on passing this same reference; positions for any balance other than the
     * active one are dropped.
     */
    private val positionListener = { position: TournamentPrizePosition ->
        if (position.balanceId == accountTypeManager.activeBalanceId) {
            view?.updateUserPosition(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = MainApplication.getInstance().appComponent
        // Injection must happen here, before onTakeView reads any of the lateinit fields, or they
        // throw on first access.
        component.inject(this)
    }

    override fun onTakeView(view: TournamentInfoFragment) {
        super.onTakeView(view)
        accountTypeManager.addBalanceListener(balanceListener)
        // The cast yields null when the key is absent, which sends control to the id-based loading
        // branch below.
        tournament = view.arguments?.getSerializable("tournament") as Tournament?

        val t = tournament
        if (t != null) {
            showTournament(t)
        } else {
            val tournamentId = view.arguments?.getLong("tournament_id")

            // Only an id was passed: load the tournament and show it once it arrives
            tournamentId?.run {
                view.showLoader()
                view.startLoaderAnimation()
                // The callback both stores and shows the result, so later ticks and the balance
                // listener see the loaded tournament.
                tournamentChangeObserver.subscribe(this) { t ->
                    tournament = t
                    showTournament(t)
                }
            }
        }

        tournamentUserPositionObserver.addListener(positionListener)
        tournamentLeaderBoardObserver.addListener(positionListener)
    }

    private fun showTournament(t: Tournament) {
        view?.stopLoaderAnimation()
        view?.bindTournament(t, configRepository.config)

        // Starts with the participation header hidden; a later tick shows it again only if the
        // user is involved and the tournament is active.
        view?.hideParticipationHeader()

        view?.showContent()

        startTimer(t)
    }

    private fun startTimer(t: Tournament) {
        // Cancelling any earlier timer first keeps a reload from leaving two countdowns running
        // against the same view.
        stopTimer()
        timer = Timer(false)
        // Starts at once and repeats every 500 ms with fixed delay on the Timer's own thread, not
        // the main thread.
        timer?.schedule(CountdownTask(object : CountdownTask.CountdownListener {
            override fun onTick(msUntilFinished: Int) {
                refreshTournamentState(t)
            }
        }), 0L, 500L)
    }

    private fun refreshTournamentState(tournament: Tournament) {
        val now = timeLoader.currentTime
        val timeLeft = TournamentTimeCalculator.getTimeLeft(tournament, now)
        // Once zero is reached the timer stops, but the view is still updated below, so the last
        // tick shows zero.
        if (timeLeft == 0L) {
            // Countdown finished: stop ticking and ask for the tournament's new state
            stopTimer()

            this.tournamentChangeObserver.requestUpdate(tournament.id)
        }
        val active = TournamentTimeCalculator.isActive(tournament, now)
        view?.updateTimer(timeLeft, active)
        // This only shows the header and never hides it; once shown, it stays visible even after
        // the tournament stops being active.
        if (tournament.userInvolved && active) {
            view?.showParticipationHeader(tournament)
        }
    }

    fun isTournamentActive(tournament: Tournament) =
            TournamentTimeCalculator.isActive(tournament, timeLoader.currentTime)

    override fun onDropView() {
        super.onDropView()
        // Stopped first so that no tick can reach a view that is being dropped.
        stopTimer()

        view?.stopLoaderAnimation()

        accountTypeManager.removeBalanceListener(balanceListener)
        tournamentUserPositionObserver.removeListener(positionListener)
        tournamentLeaderBoardObserver.removeListener(positionListener)
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    fun getAccountBalance(id: Long) = accountTypeManager.getBalance(id)
}
