/*
 * Presenter of the rebuy screen shown when the real balance covers the fee. It shows the fee from
 * the shared TournamentRebuyFragmentController and redraws it through that controller's
 * onPriceChanged slot while its view is attached. pay sends one rebuy request at a time and keeps
 * the pending call across view detach and reattach. On success it refreshes the profile, notifies
 * the top-up listener and hides the modal. On errors it shows the messages and forwards them to
 * the controller.
 */
package com.solritra.broker.modules.trading.tournaments

import com.solritra.broker.MainApplication
import com.solritra.broker.data.rest.api.response.TournamentRebuyResponse
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.trading.ProfileManager
import nucleus.presenter.Presenter
import retrofit2.Call
import retrofit2.Response

/**
 * The real balance covers the rebuy fee: shows the fee and, on pay, buys the rebuy of the current
 * tournament (trading_accounts/tournament_{id}/rebuy).
 */
class TournamentRebuyCostPresenter : Presenter<TournamentRebuyCostFragment>() {

    lateinit var tournamentRebuyFragmentController: TournamentRebuyFragmentController
    lateinit var apiService: ApiService
    lateinit var authManager: ProfileManager
    lateinit var moneyFormatter: CurrencyFormatter

    /**
     * Non-null exactly while a rebuy request is in flight. It both blocks repeat taps and drives
     * the loading state.
     */
    private var pendingCall: Call<TournamentRebuyResponse>? = null
    private val priceListener: () -> Unit = { showPrice() }

    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    override fun onTakeView(view: TournamentRebuyCostFragment) {
        super.onTakeView(view)
        // The controller has one onPriceChanged slot, shared with the not-enough screen, so
        // attaching this view takes it over.
        tournamentRebuyFragmentController.onPriceChanged = priceListener
        showPrice()
        // Restores the loading state on a reattached view when a request started earlier is still
        // running.
        view.setPayLoading(pendingCall != null)
    }

    override fun onDropView() {
        // Clears the slot only if it still holds this presenter's listener, so it does not remove
        // another screen's listener that took over in between.
        if (tournamentRebuyFragmentController.onPriceChanged === priceListener) {
            tournamentRebuyFragmentController.onPriceChanged = null
        }
        super.onDropView()
    }

    override fun onDestroy() {
        // Cancels an unfinished request when the presenter is destroyed, so its callbacks find no
        // work to do.
        pendingCall?.cancel()
        pendingCall = null
        super.onDestroy()
    }

    private fun showPrice() {
        view?.setPrice(moneyFormatter.formatCurrency(tournamentRebuyFragmentController.getRebuyPrice()))
    }

    fun close() {
        tournamentRebuyFragmentController.hideRebuyModal()
    }

    /**
     * One request at a time; a tap while it runs is ignored.
     */
    fun pay() {
        // Without a loaded tournament the tap does nothing, not even the loading state.
        val tournament = tournamentRebuyFragmentController.getTournament() ?: return
        if (pendingCall != null) return
        view?.setPayLoading(true)
        val call = apiService.rebuyTournament(tournament.id, authManager.getAuthToken())
        pendingCall = call
        call.enqueue(object : CodedCallback<TournamentRebuyResponse> {
            override fun onResponse(call: Call<TournamentRebuyResponse>, response: Response<TournamentRebuyResponse>) {
                finish()
                val errors = response.body()?.errors
                // A response whose body carries a non-empty errors list counts as failed.
                if (errors != null && errors.isNotEmpty()) {
                    showErrors(errors)
                } else {
                    authManager.refreshProfile()
                    tournamentRebuyFragmentController.notifyTopUp()
                    tournamentRebuyFragmentController.hideRebuyModal()
                }
            }

            override fun onResponseWithCode(call: Call<TournamentRebuyResponse>, response: Response<TournamentRebuyResponse>, code: Int) {
                finish()
                // A missing body gives an empty list, so no message is shown, but the controller
                // is still notified with that empty list.
                showErrors(response.body()?.errors ?: mutableListOf())
            }

            override fun onFailure(call: Call<TournamentRebuyResponse>, t: Throwable) {
                finish()
                // A call cancelled in onDestroy also ends here, and its cancellation message is
                // not shown.
                if (!call.isCanceled) {
                    view?.showMessage(t.message ?: t.toString())
                }
            }
        })
    }

    private fun finish() {
        // Clearing pendingCall first lets the next pay tap send a new request.
        pendingCall = null
        view?.setPayLoading(false)
    }

    private fun showErrors(errors: MutableList<com.solritra.broker.data.types.Error>) {
        if (errors.isNotEmpty()) {
            // Example: two errors with messages A and B are shown as A and B on separate lines.
            view?.showMessage(errors.joinToString("\n") { it.message })
        }
        tournamentRebuyFragmentController.notifyErrors(errors)
    }
}
