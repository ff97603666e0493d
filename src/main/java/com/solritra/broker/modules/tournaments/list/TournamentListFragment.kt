/*
 * Displays tournaments in a two-column grid, showing a progress bar until the presenter delivers
 * data. The presenter must call setupAdapter before showTournaments. The adapter shares this
 * fragment's tournaments list, so showTournaments refills that list in place and notifies the
 * adapter instead of creating a new one. Tapping a tournament opens a details fragment in the left
 * panel, tagged so that only one exists at a time. The presenter removes that fragment when its
 * view drops. A push-notification prompt can be shown or hidden.
 */
package com.solritra.broker.modules.tournaments.list

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.managers.TimeLoader
import com.solritra.broker.data.types.Currency
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.modules.tournaments.description.TournamentFragment
import com.solritra.broker.modules.trading.TradingActivity
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import kotlinx.android.synthetic.main.fragment_tournaments.*

@RequiresPresenter(TournamentListPresenter::class)
class TournamentListFragment : BaseFragment<TournamentListPresenter>() {

    companion object Factory

    // Null until setupAdapter runs. Released in onDestroyView.
    private var tournamentsAdapter: TournamentListAdapter? = null
    // The same list instance is handed to the adapter, so it is only changed in place.
    private val tournaments = mutableListOf<Tournament>()

    // Held in a field so the adapter gets a single handler that forwards tapped ids to
    // openTournamentDetails.
    private val tournamentClickHandler: (Long) -> Unit = { openTournamentDetails(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_tournaments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showProgress()
        closeImage.setOnClickListener { presenter.showPanel() }
        // blockView is nullable, so the listener is attached only if that view exists in the
        // layout.
        blockView?.setOnClickListener { presenter.showPanel() }
        notificationSubTitle.text = getString(R.string.do_you_want_notify_tournaments_prize_results)
        // Both prompt buttons only hide the prompt in this code.
        turnNotifications.setOnClickListener { setPushNotificationsVisible(false) }
        ignoreNotifications.setOnClickListener { setPushNotificationsVisible(false) }
    }

    private fun showProgress() {
        tournamentsRecyclerView.visibility = View.GONE
        tournamentListProgressBar.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        tournamentsAdapter?.release()
        super.onDestroyView()
    }

    private fun openTournamentDetails(id: Long) {
        // The tag lookup stops repeated taps from stacking several details fragments.
        if (fragmentManager?.findFragmentByTag("tournamentFragment") == null) {
            // The cast throws if the host activity is not a TradingActivity.
            val tradingActivity = activity as TradingActivity
            tradingActivity.addFragment(R.id.left_panel_fragment_container, TournamentFragment.newInstance(id, false),
                    "tournamentFragment")
        }
    }

    fun setupAdapter(currentCurrency: Currency, moneyFormatter: MoneyFormatter?,
                     timeLoader: TimeLoader) {
        // The `!!` throws if the fragment is detached, so this must be called while it is
        // attached.
        tournamentsAdapter = TournamentListAdapter(context!!, tournaments, currentCurrency, moneyFormatter,
                timeLoader, tournamentClickHandler)
        tournamentsRecyclerView.layoutManager = GridLayoutManager(context, 2)
        tournamentsRecyclerView.adapter = tournamentsAdapter
    }

    // Example: calling this with 3 tournaments after 5 were shown leaves exactly those 3 and hides
    // the progress bar. If the adapter is not set up yet, the data is stored but not redrawn.
    fun showTournaments(tournaments: List<Tournament>) {
        showRecyclerView()
        this.tournaments.clear()
        this.tournaments.addAll(tournaments)
        tournamentsAdapter?.notifyDataSetChanged()
    }

    // Does nothing when no fragment with the details tag is present.
    fun removeTournamentFragment() {
        fragmentManager?.let {
            val tournamentFragment: Fragment? = it.findFragmentByTag("tournamentFragment")
            tournamentFragment?.let {
                val tradingActivity = activity as TradingActivity
                tradingActivity.removeFragment(tournamentFragment, "tournamentFragment")
            }
        }
    }

    private fun showRecyclerView() {
        tournamentListProgressBar.visibility = View.GONE
        tournamentsRecyclerView.visibility = View.VISIBLE
    }

    fun setPushNotificationsVisible(visible: Boolean) {
        pushNotificationsLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
