/*
 * Shows the details screen for one tournament. onCreateView reads a tournament id and a traderoom
 * flag from the fragment arguments, passes the id to the presenter and inflates the layout. The
 * public methods update that layout, and each one calls requireView(), so they work only after
 * onCreateView has returned a view. The traderoom flag decides three things: whether a back or a
 * close button appears, whether the pager opens on its second tab, and whether the participation
 * button is shown. Tapping that button adds a registration or a participation fragment to the
 * hosting TradingActivity.
 */
package com.solritra.broker.modules.tournaments.description

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solritra.tournaments.R.id.backButton
import com.solritra.tournaments.R.id.closeButton
import com.solritra.tournaments.R.id.tournamentContainer
import com.solritra.tournaments.R.id.tournamentPager
import com.solritra.tournaments.R.id.tournamentParticipationButton
import com.solritra.tournaments.R.id.tournamentRegistrationTitle
import com.solritra.tournaments.R.id.tournamentTabs
import com.solritra.broker.base.SnackbarFragment
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.modules.tournaments.description.participation.ParticipationInTournamentFragment
import com.solritra.broker.modules.tournaments.description.registration.TournamentRegistrationFragment
import com.solritra.broker.modules.trading.TradingActivity
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TournamentFragmentPresenter::class)
class TournamentFragment : SnackbarFragment<TournamentFragmentPresenter>() {

    /**
     * Set in onCreateView. setupBackButton, selectSecondTab and
     * updateParticipationButtonVisibility all branch on it, so they give correct results only
     * after onCreateView has run.
     */
    private var isFromTraderoom = false
    /**
     * If the user is already involved in the tournament, the participation screen opens; otherwise
     * the registration screen opens.
     */
    private val onTournamentClick = { tournament: Tournament ->
        if (tournament.userInvolved)
            showParticipation(tournament)
        else
            showRegistration(tournament)
    }

    /**
     * Casts the host to TradingActivity, so hosting this fragment in any other activity throws
     * ClassCastException when the button is tapped.
     */
    private fun showRegistration(tournament: Tournament) {
        (activity as TradingActivity).addFragment(R.id.singUpFragmentContainer,
                TournamentRegistrationFragment.newInstance(tournament),
                "TournamentRegistrationFragment")
    }

    private fun showParticipation(tournament: Tournament) {
        (activity as TradingActivity).addFragment(R.id.singUpFragmentContainer,
                ParticipationInTournamentFragment.newInstance(tournament),
                "ParticipationInTournamentFragment")
    }

    companion object {
        /**
         * Values kept in the arguments Bundle are restored when Android recreates the fragment; a
         * plain field would be lost.
         */
        fun newInstance(tournamentId: Long, isFromTraderoom: Boolean): TournamentFragment {
            val args = Bundle()
            val fragment = TournamentFragment()
            args.putLong("tournament_id", tournamentId)
            args.putBoolean("is_from_traderoom", isFromTraderoom)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments the flag falls back to false, which selects the back-button layout.
        isFromTraderoom = arguments?.getBoolean("is_from_traderoom") ?: false
        // If arguments is null, the presenter receives null. If the key is missing from the
        // Bundle, getLong returns 0.
        presenter.setTournamentId(arguments?.getLong("tournament_id"))
        return inflater.inflate(R.layout.fragment_tournament, container, false)
    }

    fun setTitle(tournament: Tournament) {
        requireView().findViewById<TextView>(tournamentRegistrationTitle).text = tournament.name
    }

    /**
     * The adapter is set only while a context is attached. The tabs are bound to the pager after
     * the adapter is set, so they reflect the pager's pages; the buttons and the initial tab are
     * set up after that.
     */
    fun setupPager(tournamentId: Long) {
        context?.let {
            requireView().findViewById<ViewPager>(tournamentPager).adapter = TournamentPagerAdapter(it, tournamentId, childFragmentManager)
        }

        requireView().findViewById<TabLayout>(tournamentTabs).setupWithViewPager(requireView().findViewById(tournamentPager))
        setupBackButton()
        selectSecondTab()
    }

    private fun setupBackButton() {
        if (isFromTraderoom) {
            requireView().findViewById<ImageView>(backButton).visibility = View.GONE
            requireView().findViewById<ImageView>(closeButton).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(closeButton).setOnClickListener {
                activity?.onBackPressed()
            }
        } else {
            requireView().findViewById<ImageView>(backButton).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(closeButton).visibility = View.GONE
            requireView().findViewById<ImageView>(backButton).setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun selectSecondTab() {
        if (isFromTraderoom) {
            // Index 1 is the second page, and the true argument makes the pager scroll to it
            // smoothly.
            requireView().findViewById<ViewPager>(tournamentPager).setCurrentItem(1, true)
        }
    }

    fun disableTabs() {
        requireView().findViewById<TabLayout>(tournamentTabs).isEnabled = false
        // Disabling the TabLayout alone leaves its child tab views clickable, so each touchable
        // child is disabled as well.
        requireView().findViewById<TabLayout>(tournamentTabs).touchables.forEach { it.isEnabled = false }
    }

    fun disableParticipationButton() {
        requireView().findViewById<Button>(tournamentParticipationButton).isEnabled = false
        context?.let {
            // The background colour is replaced only when a context is attached, because getColor
            // needs one.
            requireView().findViewById<Button>(tournamentParticipationButton).setBackgroundColor(ContextCompat.getColor(it, R.color.colorTournamentToolbarBackground))
        }
    }

    fun hideParticipationButton() {
        requireView().findViewById<Button>(tournamentParticipationButton).visibility = View.GONE
    }

    /**
     * The finished check runs last, so it overrides the visibility set above: a finished
     * tournament never shows the button, even outside the traderoom.
     */
    fun showTournament(tournament: Tournament) {
        updateParticipationButtonVisibility()
        updateParticipationButtonText(tournament)

        requireView().findViewById<Button>(tournamentParticipationButton).setOnClickListener {
            onTournamentClick(tournament)
        }

        if ("finished" == tournament.timelineStatus) {
            hideParticipationButton()
        }
    }

    private fun updateParticipationButtonVisibility() {
        requireView().findViewById<Button>(tournamentParticipationButton).visibility = if (isFromTraderoom) View.GONE else View.VISIBLE
    }

    private fun updateParticipationButtonText(tournament: Tournament) {
        requireView().findViewById<Button>(tournamentParticipationButton).text = if (tournament.userInvolved) getString(R.string.open_the_tournament) else getString(R.string.sign_up)
    }


    fun showError(error: Error) {
        showSnackbar(error.message)
    }

    /**
     * Shows the message and then leaves this screen through the activity's back handling.
     */
    fun onError(msg: String) {
        showSnackbar(msg)
        activity?.onBackPressed()
    }

    private fun showSnackbar(msg: String) {
        // The snackbar is anchored to this fragment's container, uses the long duration and can be
        // dismissed by the user.
        newSnackbarFragmentBuilder(requireView().findViewById<ConstraintLayout>(tournamentContainer), msg, Snackbar.LENGTH_LONG).build().show().setCancelable(true)
    }
}
