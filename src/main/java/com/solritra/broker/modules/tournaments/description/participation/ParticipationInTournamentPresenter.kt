/*
 * Drives the tournament join screen from server time. Once a view is attached, it shows either a
 * countdown to the tournament's start or the open state with an enabled start button. Before the
 * start, a timer refreshes the countdown label every 500 ms and switches to the open state when
 * the start time is reached. After the start, it waits, if needed, for the tournament account's
 * balance before showing the open text. A listener hides the modal dialog when this tournament
 * finishes, and the timer and all listeners are released when the view is dropped.
 */
package com.solritra.broker.modules.tournaments.description.participation

import android.content.Context
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Balance
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ConfigRepository
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.tournaments.TournamentCountdownFormatter
import com.solritra.broker.tournaments.TournamentTimes
import com.solritra.broker.ui.PeriodicCounterTask
import com.solritra.tournaments.R
import java.util.Timer

class ParticipationInTournamentPresenter(configRepository: ConfigRepository,
                                         private val context: Context,
                                         private val accountTypeManager: AccountManager,
                                         private val timeLoader: ServerTimeRequest,
                                         private val moneyFormatter: CurrencyFormatter,
                                         private val modalDialogController: ModalDialogController,
                                         private val toolbarRouter: ToolbarMenuController) : BasePresenter<ParticipationView>() {
  companion object {}

  private var timer: Timer? = null
  /**
   * Read once when the presenter is built, so a later currency change does not reach the prize
   * text.
   */
  private val currencyIso = configRepository.getCurrentCurrency().iso
  /**
   * Set by loadTournament; the listeners below read it, so they rely on a view having been taken
   * first.
   */
  private lateinit var tournament: Tournament

  private val finishedTournamentListener = object : AccountManager.TournamentListener {
    override fun onTournamentFinished(finishedTournament: Tournament) {
      if (finishedTournament.id == tournament.id) {
        modalDialogController.hide()
      }
    }
  }

  /**
   * Removes itself after the first matching balance, so the open state is shown once per
   * registration.
   */
  private val balanceListener = object : AccountManager.BalanceListener {
    override fun onBalanceChanged(balance: Balance) {
      if (balance.id == tournament.id) {
        accountTypeManager.removeBalanceListener(this)
        showOpenTournament()
      }
    }
  }

  private fun cancelTimer() {
    timer?.cancel()
    timer = null
  }

  private fun startTimer() {
    // The first tick runs immediately with a delay of 0 and then every 500 ms, so the label
    // updates twice a second.
    timer = Timer(false).also {
      it.schedule(PeriodicCounterTask(object : PeriodicCounterTask.CounterListener {
        override fun onTick(count: Int) {
          updateCountdown()
        }
      }), 0, 500)
    }
  }

  private fun showOpenTournamentStartingSoon() {
    // Throws if the tournament has no prizes or if its first prize has no amount in the current
    // currency.
    val prize = tournament.prizes.first().amounts.getValue(currencyIso).toLong()
    val tournamentIsOpen = context.getString(R.string.tournament_is_open)
    val tournamentStart = context.getString(R.string.start_trading_tournament, moneyFormatter.formatCompact(prize))
    view?.setHeader(tournamentIsOpen)
    view?.setDescription(tournamentStart)
    view?.showStartingSoon()
    startTimer()
  }

  private fun showOpenTournament() {
    val prize = tournament.prizes.first().amounts.getValue(currencyIso).toLong()
    val tournamentIsOpen = context.getString(R.string.tournament_is_open)
    val tournamentStart = context.getString(R.string.start_trading_tournament, moneyFormatter.formatCompact(prize))
    view?.setHeader(tournamentIsOpen)
    view?.setDescription(tournamentStart)
    view?.setStartButtonText(context.getString(R.string.start))
  }

  private fun refreshState() {
    val time = timeLoader.getServerTimeMillis()
    if (TournamentTimes.isStarted(tournament, time)) {
      ensureAccountThenShow()
    } else {
      showOpenTournamentStartingSoon()
    }
  }

  /**
   * The start button is enabled even while the account is still missing; only the open text waits
   * for the balance.
   */
  private fun ensureAccountThenShow() {
    if (accountTypeManager.getTournamentAccount(tournament.id) != null) {
      showOpenTournament()
    } else {
      accountTypeManager.addBalanceListener(balanceListener)
    }
    view?.enableStart()
  }

  private fun updateCountdown() {
    val time = timeLoader.getServerTimeMillis()
    // Stopping the timer here ends the countdown ticks once the start time has passed.
    if (TournamentTimes.isStarted(tournament, time)) {
      cancelTimer()
      showOpenTournament()
      view?.enableStart()
    } else {
      val timeLeft = TournamentTimes.timeLeft(tournament, time)
      val label = context.getString(R.string.to_start_t, TournamentCountdownFormatter.formatRemaining(timeLeft))
      view?.setStartButtonText(label)
    }
  }

  /**
   * Releases the timer and both listeners so that none of them keeps calling into a dropped view.
   */
  override fun onDropView() {
    cancelTimer()
    accountTypeManager.removeTournamentListener(finishedTournamentListener)
    accountTypeManager.removeBalanceListener(balanceListener)
    super.onDropView()
  }

  fun joinTournament() {
    accountTypeManager.setAccountType("tournament", tournament.id)
    modalDialogController.hide()
    toolbarRouter.dismissMenu()
  }

  override fun onTakeView(view: ParticipationView) {
    super.onTakeView(view)
    accountTypeManager.addTournamentListener(finishedTournamentListener)
    loadTournament(view.getTournament())
  }

  private fun loadTournament(tournament: Tournament) {
    this.tournament = tournament
    whenReady {
      refreshState()
    }
  }
}
