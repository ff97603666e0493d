/*
 * Keeps a balance toolbar view in step with AccountTypeManager and submits tournament rebuys.
 * Dependencies are injected at construction. onTakeView registers a balance listener and a
 * visibility check, then shows the current balance at once; onDropView removes both, so the two
 * calls must stay paired. Each balance change is shown on the view, and when its type is "real"
 * its value is also forwarded to TournamentRebuyFragmentController as the rebuy price.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance

import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.PaymentAnalytics
import com.solritra.broker.managers.AccountTypeManager
import com.solritra.broker.managers.AccountTypeManager.BalanceListener
import com.solritra.broker.managers.AuthManager
import com.solritra.broker.managers.DealManager
import com.solritra.broker.data.EmptyResponse
import com.solritra.broker.data.types.Balance
import com.solritra.broker.network.api.Api
import com.solritra.broker.network.api.AuthorizedCallback
import com.solritra.broker.modules.trading.AssetsToolbarController
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import nucleus.presenter.Presenter
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject

class BalanceToolbarViewPresenter : Presenter<BalanceToolbarView>() {

	@Inject
	lateinit var alertManager: DealManager

	@Inject
	lateinit var api: Api

	@Inject
	lateinit var authManager: AuthManager

	@Inject
	lateinit var accountTypeManager: AccountTypeManager

	@Inject
	lateinit var tournamentRebuyFragmentController: TournamentRebuyFragmentController

	@Inject
	lateinit var assetsToolbarController: AssetsToolbarController

	@Inject
	lateinit var paymentAnalytics: PaymentAnalytics

	/**
	 * Kept as one field instance so removeBalanceListener receives the same object that
	 * addBalanceListener registered. With no view attached the display step is skipped, but the
	 * price is still forwarded.
	 */
	private val balanceListener = object : BalanceListener {
		override fun onBalanceChanged(balance: Balance) {
			view?.showBalance(balance)

			forwardRealBalance(balance)
		}
	}

	/**
	 * Answers false when no view is attached, so a dropped view is never reported to the toolbar
	 * controller as visible.
	 */
	private val toolbarVisibilityCheck: () -> Boolean = {
		view?.isToolbarVisible() ?: false
	}

	init {
		MainApplication.getInstance().component.inject(this)
	}

	override fun onTakeView(view: BalanceToolbarView) {
		super.onTakeView(view)

		accountTypeManager.addBalanceListener(balanceListener)
		assetsToolbarController.addVisibilityCheck(toolbarVisibilityCheck)

		// Builds a Balance from the manager's current value, type and id, so the view shows a
		// figure before the first change callback arrives.
		refreshBalance()
	}

	override fun onDropView() {
		super.onDropView()

		accountTypeManager.removeBalanceListener(balanceListener)
		assetsToolbarController.removeVisibilityCheck(toolbarVisibilityCheck)
	}

	private fun refreshBalance() {
		val value = accountTypeManager.getBalanceValue()
		val type = accountTypeManager.getAccountType()
		val accountId = accountTypeManager.getAccountId()
		val balance = Balance(value, type, accountId)
		view?.showBalance(balance)
	}

	/**
	 * Dismisses open alerts before the request is sent; if api.rebuy() returns null, no request is
	 * made. On success the session is refreshed, then a success alert is shown and the rebuy is
	 * tracked.
	 */
	fun submitRebuy() {
		alertManager.dismissAlerts()
		api.rebuy()?.enqueue(object : AuthorizedCallback<EmptyResponse>(authManager) {
			override fun onSuccess(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
				authManager.refreshSession()
				alertManager.showSuccessAlert()
				paymentAnalytics.trackRebuy()
			}

			override fun onError(call: Call<EmptyResponse>, response: Response<EmptyResponse>, code: Int, retry: Boolean) {
				// Errors reach the rebuy screen only while TournamentRebuyFragmentController holds
				// a handler; without one they are dropped.
				tournamentRebuyFragmentController.errorHandler?.let { handler ->
					val errors = response.body()!!.errors
					handler.invoke(errors)
				}
			}

			override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
				// Network failures are ignored here.
			}
		})
	}

	private fun forwardRealBalance(balance: Balance) {
		// Only real balances set the rebuy price; a balance of any other type leaves the price
		// unchanged.
		if (balance.type == "real") {
			tournamentRebuyFragmentController.setPrice(balance.value)
		}
	}
}
