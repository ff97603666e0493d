/*
 * Shows the tournament menu as a sticky-header list backed by a Nucleus presenter taken from the
 * application subcomponent. onCreate installs the presenter factory. onViewCreated builds the
 * adapter and layout manager and wires the retry button. The TournamentMenuView methods switch
 * which of the list, progress bar, empty view and error view is shown. showTournaments diffs new
 * items into the adapter, and row taps go back to the presenter as tournament ids.
 */
package com.solritra.broker.modules.tournaments.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.modules.tournaments.menu.adapter.TournamentDiffCallback
import com.solritra.broker.modules.v2.trades.experimental.StickyHeaderLayoutManager
import com.solritra.broker.views.ProgressButton
import com.solritra.tournaments.R

class TournamentsMenuFragment : BaseFragment<TournamentsMenuPresenter>(), TournamentMenuView {
  /**
   * Assigned only in setupRecyclerView during onViewCreated; calling showTournaments before that
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var tournamentsAdapter: TournamentsAdapter

  companion object

  private object PresenterFactory : nucleus.factory.PresenterFactory<TournamentsMenuPresenter> {
    override fun createPresenter(): TournamentsMenuPresenter =
      MainApplication.getAppInstance().subcomponent.getTournamentsMenuPresenter()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setPresenterFactory(PresenterFactory)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    inflater.inflate(R.layout.fragment_tournaments_menu_list, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    // Retry simply asks the presenter to load the whole list again.
    requireView().findViewById<ProgressButton>(ViewIds.tryAgainButton).setOnClickListener { getPresenter().loadTournaments() }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Each of the four state methods makes exactly one of the four views VISIBLE and sets the other
   * three GONE, so the states never overlap.
   */
  override fun showLoadError() {
    requireView().findViewById<View>(ViewIds.tournamentsListRecyclerView).visibility = View.GONE
    requireView().findViewById<ProgressBar>(ViewIds.tournamentListProgressBar).visibility = View.GONE
    requireView().findViewById<LinearLayout>(ViewIds.tournamentListEmptyView).visibility = View.GONE
    requireView().findViewById<View>(ViewIds.tournamentListErrorView).visibility = View.VISIBLE
  }

  override fun showEmptyState() {
    requireView().findViewById<View>(ViewIds.tournamentsListRecyclerView).visibility = View.GONE
    requireView().findViewById<ProgressBar>(ViewIds.tournamentListProgressBar).visibility = View.GONE
    requireView().findViewById<LinearLayout>(ViewIds.tournamentListEmptyView).visibility = View.VISIBLE
    requireView().findViewById<View>(ViewIds.tournamentListErrorView).visibility = View.GONE
  }

  override fun hideMenuLoading() {
    // Ending the load reveals the list itself rather than leaving every view hidden.
    requireView().findViewById<View>(ViewIds.tournamentsListRecyclerView).visibility = View.VISIBLE
    requireView().findViewById<ProgressBar>(ViewIds.tournamentListProgressBar).visibility = View.GONE
    requireView().findViewById<LinearLayout>(ViewIds.tournamentListEmptyView).visibility = View.GONE
    requireView().findViewById<View>(ViewIds.tournamentListErrorView).visibility = View.GONE
  }

  override fun showMenuLoading() {
    requireView().findViewById<View>(ViewIds.tournamentsListRecyclerView).visibility = View.GONE
    requireView().findViewById<ProgressBar>(ViewIds.tournamentListProgressBar).visibility = View.VISIBLE
    requireView().findViewById<LinearLayout>(ViewIds.tournamentListEmptyView).visibility = View.GONE
    requireView().findViewById<View>(ViewIds.tournamentListErrorView).visibility = View.GONE
  }

  override fun showTournaments(tournaments: TournamentsMenuItems) {
    tournamentsAdapter.let {
      // The callback must capture the adapter's old list before it is replaced, or the diff would
      // compare the new list with itself.
      val tournamentsDiffUtilCallback = TournamentDiffCallback(it.tournaments, tournaments)
      val diffResult = DiffUtil.calculateDiff(tournamentsDiffUtilCallback)
      // The swap happens before dispatching so that, when the insert, remove and change
      // notifications run, getItemCount and binds already see the new list. For example, going
      // from 3 to 5 items reports two insertions against a count of 5.
      it.tournaments = tournaments
      diffResult.dispatchUpdatesTo(it)
    }
  }

  private fun setupRecyclerView() {
    // The adapter starts with an empty list until the first showTournaments call.
    val tournaments = TournamentsMenuItems()
    tournamentsAdapter = TournamentsAdapter(tournaments) { onClickTournamentItem(it) }
    // StickyHeaderLayoutManager wraps the list in a frame that takes over its id, so the list is kept here.
    val list = requireView().findViewById<RecyclerView>(ViewIds.tournamentsListRecyclerView)
    list.run {
      adapter = tournamentsAdapter
      // The adapter doubles as the HeaderQualifier, so the layout manager asks isStickyHeader
      // which positions to pin.
      layoutManager = StickyHeaderLayoutManager(requireContext(), tournamentsAdapter)
    }
    list
      .addItemDecoration(TournamentsItemDecoration(requireContext()))
  }

  private fun onClickTournamentItem(id: Long) {
    getPresenter().openTournament(id)
  }
}
