/*
 * Presenter for a tournament registration screen: it reads the tournament from the view's
 * arguments and checks the real-account balance against the fee in the configured currency. Based
 * on that check, it shows either a payment prompt or an insufficient-funds state. On pay, it
 * either registers through RegistrationService with success, error and failure callbacks or opens
 * the cashier. Each tournament lookup needs an attached view.
 */
package com.solritra.broker.modules.tournaments.description.registration

import android.os.Bundle
import android.widget.Toast
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.domain.AccountTypeManager
import com.solritra.broker.domain.ConfigRepository
import com.solritra.broker.domain.tournaments.TournamentRegistrationRepository
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.modules.cashier.CashierActivity
import nucleus.presenter.Presenter
import javax.inject.Inject

class TournamentRegistrationFragmentPresenter : Presenter<TournamentRegistrationFragment>() {
	@Inject lateinit var tournamentRegistrationRepository: TournamentRegistrationRepository
	@Inject lateinit var accountTypeManager: AccountTypeManager
	@Inject lateinit var moneyFormatter: MoneyFormatter
	@Inject lateinit var tradingAnalytics: TradingAnalytics
	@Inject lateinit var configRepository: ConfigRepository

	private var registrationService: RegistrationService? = null

	override fun onCreate(savedState: Bundle?) {
		super.onCreate(savedState)
		MainApplication.getInstance().component.inject(this)
		// Must come after inject, because it needs the injected repository.
		registrationService = RegistrationService(tournamentRegistrationRepository)
	}

	override fun onTakeView(view: TournamentRegistrationFragment) {
		super.onTakeView(view)
		// A missing argument leaves the screen showing neither state.
		val tournament = view.arguments?.getSerializable("tournament") as Tournament?
		if (tournament != null) {
			showRegistrationState(tournament)
		}
	}

	private fun showRegistrationState(tournament: Tournament) {
		if (isRealBalanceSufficient()) {
			view?.showPaymentPrompt(tournament, configRepository.getCurrency(), moneyFormatter)
		} else {
			view?.showInsufficientFunds(tournament, configRepository.getCurrency(), moneyFormatter)
		}
	}

	private val onUserRegistered : (TournamentUser) -> Unit = { _ ->
		val tournament = view?.arguments?.getSerializable("tournament") as Tournament?
		if (tournament != null) {
			view?.openParticipation(tournament)
			// The fee lookup can be null if the tournament has no fee in the configured currency;
			// it is passed on unchecked.
			tradingAnalytics.trackTournamentRegistration(tournament.participationFees[configRepository.getCurrency().iso])
		}
	}

	/**
	 * A null list shows nothing; otherwise each error is shown separately.
	 */
	private val onErrors : (List<Error>?) -> Unit = { errors ->
		errors?.forEach { view?.showError(it) }
	}

	// Failures are reported to the user with a toast
	private val onFailure : (Throwable) -> Unit = { throwable ->
		view?.context?.let { Toast.makeText(it, throwable.localizedMessage ?: throwable.toString(), Toast.LENGTH_LONG).show() }
	}

	private fun submitRegistration() {
		val tournament = view?.arguments?.getSerializable("tournament") as Tournament?
		if (tournament != null) {
			registrationService?.register(tournament.id, onUserRegistered, onErrors, onFailure)
		}
	}

	private fun isRealBalanceSufficient(): Boolean {
		val tournament = view?.arguments?.getSerializable("tournament") as Tournament?
		val participationFee = tournament?.participationFees?.get(configRepository.getCurrency().iso)

		// A tournament with no fee in the configured currency counts as unaffordable. For example,
		// fees given only in another ISO code give false, so paying opens the cashier.
		return if (participationFee != null) {
			val realBalance = accountTypeManager.getBalance("real")
			// A balance equal to the fee is enough.
			realBalance >= participationFee
		} else false
	}

	fun onPayClicked() {
		if (isRealBalanceSufficient()) {
			submitRegistration()
		} else {
			// The cashier opens only while a view with a context is attached.
			view?.let { it.context?.let { CashierActivity.CashierCompanion.start(it, "tournament") } }
		}
	}
}
