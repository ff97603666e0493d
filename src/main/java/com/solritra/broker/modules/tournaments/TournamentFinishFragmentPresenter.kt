/*
 * Turns one finished tournament into the values the results fragment shows and opens that
 * tournament's card. Dependencies are injected in onCreate, and the fragment calls setTournament
 * before its view is created. When the view is attached, onTakeView derives the count, place and
 * formatted prize and pushes them through bindResults. With no tournament set, both binding and
 * opening the card are skipped.
 */
package com.solritra.broker.modules.tournaments

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.tournaments.card.TournamentCardFragment
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController
import com.solritra.broker.modules.v2.trading.modal.ModalDialogTarget
import com.solritra.broker.trading.ConfigRepository
import nucleus.presenter.Presenter
import javax.inject.Inject

class TournamentFinishFragmentPresenter : Presenter<TournamentFinishFragment>() {

    @Inject
    lateinit var moneyFormatter: CurrencyFormatter
    @Inject
    lateinit var configRepository: ConfigRepository
    @Inject
    lateinit var modalDialogController: ModalDialogController

    private var tournament: Tournament? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    fun setTournament(tournament: Tournament?) {
        this.tournament = tournament
    }

    fun openTournamentCard() {
        // Nothing opens if no tournament was set; otherwise the card is shown through the modal
        // dialog controller, keyed by the tournament id.
        val tournament = tournament ?: return
        modalDialogController.showTarget(
            ModalDialogTarget(
                TournamentCardFragment.newInstance(tournament.id),
                true,
                false
            )
        )
    }

    override fun onTakeView(view: TournamentFinishFragment?) {
        super.onTakeView(view)
        val tournament = tournament ?: return
        view?.bindResults(
            tournament.usersCount,
            tournament.userPosition,
            formatPrize(tournament)
        )
    }

    private fun formatPrize(tournament: Tournament): String? {
        // Prizes are indexed by place starting at 1: place 3 reads prizes[2]. A null place, a
        // place beyond the list (3 places with 2 prizes gives 2 < 3, so null) or a null entry all
        // return null, which hides the prize.
        val userPosition = tournament.userPosition ?: return null
        if (tournament.prizes.size < userPosition) return null
        val prize = tournament.prizes[userPosition - 1] ?: return null
        // getValue throws if the prize has no amount for the current currency's ISO code.
        val amount = prize.amounts.getValue(configRepository.config.currentCurrency.iso)
        return moneyFormatter.formatCompact(amount.toLong())
    }
}
