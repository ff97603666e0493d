/*
 * Fragment for a rebuy when the balance is too low: the close view calls the presenter's close,
 * the balance text calls pay, and a help text shows the formatted price. Unlike the cost fragment,
 * the click wiring and the first help text are set in onCreateView on the freshly inflated view.
 */
package com.solritra.broker.modules.trading.tournaments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solritra.tournaments.R.id.tournamentNotEnoughBalanceTextView
import com.solritra.tournaments.R.id.tournamentNotEnoughCloseView
import com.solritra.tournaments.R.id.tournamentNotEnoughHelpTextView
import com.solritra.broker.base.BaseFragment
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import java.util.Locale

@RequiresPresenter(TournamentRebuyNotEnoughPresenter::class)
class TournamentRebuyNotEnoughFragment : BaseFragment<TournamentRebuyNotEnoughPresenter>() {

	private var currentValue = ""

	companion object {
	}

	/**
	 * Uses the fragment's view property, which is null until onCreateView returns, so an early
	 * price only updates currentValue and is shown later by onCreateView.
	 */
	fun setPrice(value: String) {
		if (currentValue != value) {
			updateHelpText(view, value)
			currentValue = value
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_tournament_rebuy_not_enough, container, false)

		view.findViewById<ImageView>(
			tournamentNotEnoughCloseView
		).setOnClickListener { presenter.close() }

		view.findViewById<TextView>(
			tournamentNotEnoughBalanceTextView
		).setOnClickListener { presenter.pay() }

		updateHelpText(view, currentValue)

		return view
	}


	/**
	 * Takes the view as a parameter so onCreateView can pass the inflated view before the
	 * fragment's view is set. A null view leaves the text untouched, and a null context sets it to
	 * null.
	 */
	private fun updateHelpText(view: View?, value: String) {
		val currency = context?.getString(R.string.tournament_rebuy_price)
		view?.findViewById<TextView>(tournamentNotEnoughHelpTextView)?.text =
			currency?.let { String.format(Locale.US, it, value) }
	}

	override fun onDestroyView() {
		super.onDestroyView()

	}
}
