/*
 * Drives a tournament participation screen from the serialized "tournament" argument. If the start
 * time from timeLoader has not been reached, it shows a waiting screen and refreshes a countdown
 * on a 500 ms timer until the start. If the start has been reached, it shows the open tournament
 * once that tournament's balance exists, otherwise it shows progress and waits for a balance
 * listener. The stored tournament and the timer are shared state, and both listeners match
 * incoming ids against that tournament. onDropView cancels the timer and unregisters both
 * listeners, undoing what onTakeView and openTournament set up.
 */
package com.solritra.broker.modules.tournaments.description.participation

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.managers.AccountTypeManager
import com.solritra.broker.managers.ConfigRepository
import com.solritra.broker.managers.TabManager
import com.solritra.broker.managers.TimeLoader
import com.solritra.broker.managers.tournaments.TournamentTimeCalculator
import com.solritra.broker.data.types.Balance
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.utils.CountdownTask
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.modules.trading.LeftPanelController
import nucleus.presenter.Presenter
import java.util.Timer
import javax.inject.Inject

class ParticipationInTournamentFragmentPresenter : Presenter<ParticipationInTournamentFragment>() {
    /**
     * Filled by the component injection in onCreate; onTakeView and the listeners use them, so
     * injection has to happen first.
     */
    @Inject lateinit var accountTypeManager: AccountTypeManager
    @Inject lateinit var tabManager: TabManager
    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var timeLoader: TimeLoader
    @Inject lateinit var moneyFormatter: MoneyFormatter
    @Inject lateinit var leftPanelController: LeftPanelController

    /**
     * Non-null only while a countdown is scheduled; stopTimer cancels it and clears the reference.
     */
    private var tournamentTimer: Timer? = null
    /**
     * Set by openTournament; until then both listeners see a null id here.
     */
    private var tournament: Tournament? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        MainApplication.getInstance().component.inject(this)
    }

    override fun onTakeView(view: ParticipationInTournamentFragment) {
        super.onTakeView(view)

        // Added on every onTakeView and removed in onDropView, so registrations stay balanced
        // across view reattachments.
        accountTypeManager.addTournamentListener(tournamentFinishedListener)

        val currentTournament = view.arguments?.getSerializable("tournament") as Tournament?
        if (currentTournament != null) {
            openTournament(currentTournament)
        }
    }

    override fun onDropView() {
        stopTimer()
        accountTypeManager.removeTournamentListener(tournamentFinishedListener)
        accountTypeManager.removeBalanceListener(balanceChangedListener)

        super.onDropView()
    }

    private fun openTournament(tournament: Tournament) {
        this.tournament = tournament
        val time = timeLoader.currentTime()

        // Equality counts as started: with dateFrom at 10:00:00.000, a current time of
        // 09:59:59.999 takes the waiting branch, while 10:00:00.000 takes this one.
        if (time >= tournament.dateFrom.time) {
            val balance = accountTypeManager.getBalance(tournament.id)
            if (balance != null) {
                showParticipation(tournament)
            } else {
                // The tournament balance is not there yet: wait until it arrives
                getView()?.showProgress()
                // Removed either by the listener itself on a matching balance or by onDropView.
                accountTypeManager.addBalanceListener(balanceChangedListener)
            }
        } else {
            showStartingTournament(tournament)
        }
    }

    private fun showStartingTournament(tournament: Tournament) {
        getView()?.showWaitingForStart(tournament, configRepository.getCurrency(), moneyFormatter)

        startTimer(tournament)
    }

    // Refreshes the countdown every 500 ms until the tournament starts
    private fun startTimer(tournament: Tournament) {
        tournamentTimer = Timer(false)
        // A delay of 0 makes the first tick run immediately, so the countdown appears without a
        // half-second gap.
        tournamentTimer?.schedule(CountdownTask(object : CountdownTask.CountdownListener {
            override fun onTick(timerTicks: Int) {
                updateCountdown(tournament)
            }
        }), 0, 500)
    }

    private fun updateCountdown(tournament: Tournament) {
        val currentTime = timeLoader.currentTime()
        // Uses the same >= test as openTournament, so the countdown hands over at exactly the
        // moment openTournament would have shown participation.
        val isTimeToStart = currentTime >= tournament.dateFrom.time

        val remaining = TournamentTimeCalculator.calculateRemaining(tournament, currentTime)

        if (!isTimeToStart) {
            getView()?.showCountdown(remaining)
        } else {
            // Cancelled before showing participation so later ticks cannot call showParticipation
            // again.
            stopTimer()

            showParticipation(tournament)
        }
    }

    private fun showParticipation(tournament: Tournament) {
        getView()?.showOpenTournament(tournament, configRepository.getCurrency(), moneyFormatter, tabManager.isCurrentTab())
    }

    private fun stopTimer() {
        tournamentTimer?.cancel()
        tournamentTimer = null
    }

    private val tournamentFinishedListener = object : AccountTypeManager.TournamentListener {
        override fun onTournamentFinished(finishedTournament: Tournament) {
            val id = finishedTournament.id
            if (id == tournament?.id) leftPanelController.show()
        }
    }

    fun openParticipation() {
        // Reads the fragment argument again instead of the stored field; with no argument nothing
        // is stored, but the panel is still shown.
        val currentTournament = getView()?.arguments?.getSerializable("tournament") as Tournament?
        currentTournament?.id?.let { tournamentId ->
            accountTypeManager.putValue("tournament", tournamentId)
        }

        leftPanelController.show()
    }

    private val balanceChangedListener = object : AccountTypeManager.BalanceListener {
        override fun onBalanceChanged(balance: Balance) {
            val id = balance.id

            if (id == tournament?.id) {
                // Unregisters itself after the first matching balance, so later balance changes do
                // not redraw the screen.
                accountTypeManager.removeBalanceListener(this)
                showParticipation(tournament!!)
            }
        }

    }

}
