/*
 * Shows tournament presents in a two-column grid, along with a loading spinner, a second view that
 * is shown and hidden with it, an empty-list label and a close button, and passes each user action
 * to its presenter. The presenter drives the screen and must call setupRecycler first, because
 * until then the adapter is null and setPresents, addPresent and removePresent change no list.
 * Tapping accept or delete on an item starts the loading state. That state ends only when the
 * presenter answers through setPresents, removePresent or showError, each of which hides it.
 */
package com.solritra.broker.modules.presents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.TournamentPresent
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PresentsListFragmentPresenter::class)
class PresentsListFragment : BaseFragment<PresentsListFragmentPresenter>() {
    /**
     * Stays null until setupRecycler runs. While it is null, every adapter call below is skipped
     * and the empty label stays hidden.
     */
    private var presentsAdapter: PresentsAdapter? = null

    /**
     * Reverses showLoadingState, so the spinner and blockView always change visibility as a pair.
     */
    private fun hideLoading() {
        requireView().findViewById<ProgressBar>(ViewIds.presentsListProgressBar).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.blockView).visibility = View.GONE
    }

    private fun updateEmptyLabel() {
        val visibility: Int
        val textView = requireView().findViewById<TextView>(ViewIds.noPresentsLabel)
        // Comparing with true makes a null adapter count as not empty, which hides the label
        // rather than showing it over an unbuilt list.
        if (this.presentsAdapter?.isEmpty() == true) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        textView.visibility = visibility
    }

    private fun showLoadingState() {
        requireView().findViewById<ProgressBar>(ViewIds.presentsListProgressBar).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.blockView).visibility = View.VISIBLE
    }

    /**
     * The list is replaced before the label is checked, so the empty check reads the new contents,
     * not the old ones.
     */
    fun setPresents(list: List<TournamentPresent>) {
        presentsAdapter?.setPresents(list)
        hideLoading()
        updateEmptyLabel()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_presents, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The close button only asks the presenter to dismiss the panel; the fragment changes no
        // views itself.
        requireView().findViewById<ImageView>(ViewIds.closeImage).setOnClickListener { this@PresentsListFragment.presenter.deselectLeftPanel() }
    }

    /**
     * A null message skips the snackbar, but loading is still hidden, so a failed request never
     * leaves the spinner showing.
     */
    fun showError(message: String?) {
        if (message != null) {
            showSnackbarAt(requireView().findViewById<RelativeLayout>(ViewIds.presentsView), message)
        }
        hideLoading()
    }

    fun setupRecycler(currencyFormatter: CurrencyFormatter) {
        // The item callback gets the present id and a flag: true routes to acceptPresent, false to
        // deletePresent.
        this.presentsAdapter = PresentsAdapter(currencyFormatter) { presentId, accept ->
            if (accept) {
                this@PresentsListFragment.presenter.acceptPresent(presentId)
            } else {
                this@PresentsListFragment.presenter.deletePresent(presentId)
            }
            this@PresentsListFragment.showLoadingState()
        }
        requireView().findViewById<RecyclerView>(ViewIds.presentsRecyclerView).layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(ViewIds.presentsRecyclerView).adapter = this.presentsAdapter
    }

    /**
     * Does not touch the loading state, so a present that arrives while a request is pending
     * leaves the spinner up.
     */
    fun addPresent(tournamentPresent: TournamentPresent) {
        this.presentsAdapter?.addPresent(tournamentPresent)
        updateEmptyLabel()
    }

    /**
     * Called after a successful accept or delete, so this is where the loading state begun by the
     * item callback ends.
     */
    fun removePresent(presentId: Long) {
        this.presentsAdapter?.removePresent(presentId)
        hideLoading()
        updateEmptyLabel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
