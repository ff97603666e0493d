/*
 * Shows the user's participation state for one tournament, which is passed in the arguments built
 * by newInstance. The presenter chooses what it renders: a progress bar while loading, an open
 * state whose start button calls presenter.onStartClicked, or a waiting state with a disabled
 * button whose label showCountdown keeps rewriting. Both the open and the waiting state headline
 * the first prize's amount in the given currency.
 */
package com.solritra.broker.modules.tournaments.description.participation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.core.tournaments.TimeFormatter
import com.solritra.broker.data.types.Currency
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import kotlinx.android.synthetic.main.fragment_participation_in_tournament.*

@RequiresPresenter(ParticipationInTournamentFragmentPresenter::class)
class ParticipationInTournamentFragment : BaseFragment<ParticipationInTournamentFragmentPresenter>() {
    companion object {
        /**
         * Stores the tournament under the "tournament" key in the arguments Bundle, which survives
         * fragment recreation.
         */
        fun newInstance(tournament: Tournament) = ParticipationInTournamentFragment().apply {
            arguments = Bundle().apply {
                putSerializable("tournament", tournament)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_participation_in_tournament, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back goes through the activity's own back handling instead of popping the fragment
        // directly.
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    fun showProgress() {
        tournamentParticipationProgressBar.visibility = View.VISIBLE
    }

    // isStartEnabled lets the presenter show the open state with the button disabled; the click
    // listener is set either way, but a disabled button will not fire it.
    fun showOpenTournament(tournament: Tournament, currency: Currency, moneyFormatter: MoneyFormatter,
                           isStartEnabled: Boolean) {
        tournamentParticipationProgressBar.visibility = View.GONE
        // Needs at least one prize, or the index throws; the amount is looked up by the currency's
        // ISO code and is null when that currency has no entry.
        val value: Long? = tournament.prizes[0].amounts[currency.iso]
        participationInTournamentHeader.text = getString(R.string.tournament_is_open)
        participationInTournamentDescription.text =
                getString(R.string.start_trading_tournament, moneyFormatter.format(value))
        participationInTournamentButton.text = getString(R.string.start)
        participationInTournamentButton.isEnabled = isStartEnabled
        participationInTournamentButton.setOnClickListener {
            presenter.onStartClicked()
        }
    }

    fun showWaitingForStart(tournament: Tournament, currency: Currency, moneyFormatter: MoneyFormatter) {
        tournamentParticipationProgressBar.visibility = View.GONE
        val value: Long? = tournament.prizes[0].amounts[currency.iso]
        participationInTournamentHeader.text = getString(R.string.tournament_is_open)
        participationInTournamentDescription.text =
                getString(R.string.start_trading_tournament, moneyFormatter.format(value))
        participationInTournamentButton.text = getString(R.string.the_tournament_will_begin_in)
        // Stays disabled in this state; only showCountdown changes the label afterwards, and the
        // progress bar was hidden just above.
        participationInTournamentButton.isEnabled = false
    }

    fun showCountdown(timeLeft: Long) {
        // Only rewrites the button label with the formatted remaining time, and leaves its enabled
        // state untouched.
        participationInTournamentButton.text =
                getString(R.string.the_tournament_will_begin_in, TimeFormatter.format(timeLeft))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
