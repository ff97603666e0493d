/*
 * Fragment showing a tournament rebuy price with pay and close actions, which it forwards to its
 * presenter. setPrice may be called before the view exists, so the price is kept in currentValue
 * and written into the message again in onViewCreated. setPayLoading swaps the pay text for a
 * progress bar, and showMessage shows a snackbar over the cost container.
 */
package com.solritra.broker.modules.trading.tournaments

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.solritra.tournaments.R.id.tournamentCostCloseView
import com.solritra.tournaments.R.id.tournamentCostContainer
import com.solritra.tournaments.R.id.tournamentRebuyMessageTextView
import com.solritra.tournaments.R.id.tournamentRebuyPayProgressBar
import com.solritra.tournaments.R.id.tournamentRebuyPayTextView
import com.solritra.broker.base.SnackbarFragment
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import java.util.Locale

@RequiresPresenter(TournamentRebuyCostPresenter::class)
class TournamentRebuyCostFragment : SnackbarFragment<TournamentRebuyCostPresenter>() {

	/**
	 * Last price passed to setPrice; onViewCreated reads it to fill the message.
	 */
	private var currentValue = ""

	companion object {
	}

	/**
	 * An unchanged price is skipped. A changed price needs the view to exist, because
	 * updateMessage calls requireView.
	 */
	fun setPrice(value: String) {
		if (currentValue != value) {
			updateMessage(value)
			currentValue = value
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_tournament_rebuy_cost, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<ImageView>(
			tournamentCostCloseView
		).setOnClickListener { presenter.close() }

		requireView().findViewById<TextView>(
			tournamentRebuyPayTextView
		).setOnClickListener { presenter.pay() }

		updateMessage(currentValue)
	}

	/**
	 * true hides the pay text and shows the progress bar, and false does the reverse; INVISIBLE
	 * keeps the layout space, so nothing shifts.
	 */
	fun setPayLoading(loading: Boolean) {
		requireView().findViewById<TextView>(
			tournamentRebuyPayTextView
		).visibility = if (loading) {
			View.INVISIBLE
		} else {
			View.VISIBLE
		}

		requireView().findViewById<ProgressBar>(
			tournamentRebuyPayProgressBar
		).visibility = if (loading) {
			View.VISIBLE
		} else {
			View.INVISIBLE
		}
	}

	/**
	 * Does nothing when the view or the container is absent.
	 */
	fun showMessage(message: String) {
		view?.findViewById<ConstraintLayout>(
			tournamentCostContainer
		)?.let { showSnackbarAt(it, message) }
	}

	/**
	 * Formats the price string resource with the value under Locale.US; with no context, the text
	 * is set to null.
	 */
	private fun updateMessage(message: String) {
		val content = context?.getString(R.string.tournament_rebuy_price)

		requireView().findViewById<TextView>(tournamentRebuyMessageTextView).text =
			content?.let { String.format(Locale.US, it, message) }
	}

	override fun onDestroyView() {
		super.onDestroyView()

	}
}
