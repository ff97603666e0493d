/*
 * Shows a tournament's join screen and acts as the view that its presenter drives. The presenter
 * sets the header, description and start-button text, and switches between a disabled "starting
 * soon" state and an enabled start button. The tournament travels in the arguments bundle written
 * by newInstance, and a click on the start button calls the presenter's joinTournament. Child
 * views are looked up by id through a cache that fills on demand and is emptied when the view is
 * destroyed.
 */
package com.solritra.broker.modules.tournaments.description.participation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Tournament
import com.solritra.tournaments.R
import nucleus.factory.PresenterFactory

class ParticipationFragment : BaseFragment<ParticipationInTournamentPresenter>(), ParticipationView {

  private val viewCache = hashMapOf<Int, View?>()

  /**
   * Supplies the presenter from the application's subcomponent; it is registered in onCreate.
   */
  private object PresenterProvider : PresenterFactory<ParticipationInTournamentPresenter> {
    override fun createPresenter(): ParticipationInTournamentPresenter = MainApplication.getAppInstance().subcomponent.participationPresenter()
  }

  companion object Factory {
    /**
     * Stores the tournament under the same key that getTournament reads back.
     */
    fun newInstance(tournament: Tournament): ParticipationFragment {
      return ParticipationFragment().apply {
        arguments = Bundle().apply {
          putSerializable("tournament", tournament)
        }
      }
    }
  }

  override fun setHeader(headerText: String) {
    (findCachedView(ViewIds.tournamentHeader) as TextView).text = headerText
  }
  override fun setDescription(descriptionText: String) {
    (findCachedView(ViewIds.tournamentDescription) as TextView).text = descriptionText
  }

  override fun setStartButtonText(time: String) {
    (findCachedView(ViewIds.tournamentStart) as Button).text = time
  }

  /**
   * Mirror of enableStart: shows the soon label and disables start, while
   * enableStart hides it and re-enables start.
   */
  override fun showStartingSoon() {
    (findCachedView(ViewIds.tournamentStartSoon) as TextView).visibility = View.VISIBLE

    val start = findCachedView(ViewIds.tournamentStart) as Button
    start.isEnabled = false
    start.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBrandYellow))
  }

  /**
   * Needs the argument written by newInstance; the cast fails if the fragment was created without
   * it.
   */
  override fun getTournament(): Tournament = arguments?.getSerializable("tournament") as Tournament

  override fun enableStart() {
    (findCachedView(ViewIds.tournamentStartSoon) as TextView).visibility = View.GONE

    val start = findCachedView(ViewIds.tournamentStart) as Button
    start.isEnabled = true
    start.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSpace))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setPresenterFactory(PresenterProvider)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_participation_in_tournament, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (findCachedView(ViewIds.tournamentStart) as Button).setOnClickListener { presenter.joinTournament() }
  }

  // Looks a child view up once and remembers it until the view is destroyed
  fun findCachedView(id: Int): View? {
    var cached: View? = viewCache[id]
    if (cached == null) {
      // Without a root view, before creation or after destruction, nothing is searched or cached.
      // The setters above cast the result, so they need the view to exist.
      val root = view ?: return null
      cached = root.findViewById(id)
      viewCache[id] = cached
    }
    return cached
  }

  fun clearViewCache() {
    viewCache.clear()
  }

  /**
   * Dropping the cached views here keeps a later onCreateView from receiving views of the old,
   * destroyed hierarchy.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }
}
