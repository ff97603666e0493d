package com.solritra.broker.modules.trading.tournaments

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController
import com.solritra.broker.modules.v2.trading.modal.ModalDialogTarget
import com.solritra.broker.trading.ConfigRepository

/**
 * Shared state of the tournament rebuy: the current tournament, the real-account balance that pays
 * for the rebuy, and the callbacks of the toolbar that opened it. showRebuyModal picks the cost
 * screen when the real balance covers the rebuy fee and the not-enough screen otherwise.
 */
class TournamentRebuyFragmentController(
    private val configRepository: ConfigRepository,
    private val modalDialogController: ModalDialogController
) {

    /**
     * API errors from the rebuy or the demo refresh, shown by the trading toolbar.
     */
    var onApiErrors: ((MutableList<Error>) -> Unit)? = null

    /**
     * Gets the loaded tournament, or null when it could not be loaded.
     */
    var onTournamentChange: ((Tournament?) -> Unit)? = null

    /**
     * Opens the cashier, used when the real balance is too small.
     */
    var onPayClick: (() -> Unit)? = null

    /**
     * Runs after a successful rebuy.
     */
    var onTopUp: (() -> Unit)? = null

    /**
     * Lets an open rebuy screen redraw its price when the balance or tournament changes.
     */
    var onPriceChanged: (() -> Unit)? = null

    private var currentTournament: Tournament? = null
    private var realBalance: Long = 0

    fun setTournament(tournament: Tournament) {
        currentTournament = tournament
        onPriceChanged?.invoke()
    }

    fun getTournament(): Tournament? = currentTournament

    fun onBalanceChanged(balance: Long) {
        realBalance = balance
        onPriceChanged?.invoke()
    }

    fun getRealBalance(): Long = realBalance

    /**
     * The rebuy fee in the account currency, 0 while no tournament is loaded or it has no fee for
     * that currency.
     */
    fun getRebuyPrice(): Long =
        currentTournament?.rebuyFees?.get(configRepository.getCurrentCurrency().iso) ?: 0L

    fun showRebuyModal(realBalance: Long) {
        this.realBalance = realBalance
        val target = if (realBalance >= getRebuyPrice()) {
            ModalDialogTarget.TOURNAMENT_TARGET
        } else {
            ModalDialogTarget.TOURNAMENT_DIALOG_TARGET
        }
        modalDialogController.showTarget(target)
    }

    fun hideRebuyModal() {
        modalDialogController.hide()
    }

    fun openCashier() {
        onPayClick?.invoke()
    }

    fun notifyTopUp() {
        onTopUp?.invoke()
    }

    fun notifyErrors(errors: MutableList<Error>) {
        onApiErrors?.invoke(errors)
    }
}
