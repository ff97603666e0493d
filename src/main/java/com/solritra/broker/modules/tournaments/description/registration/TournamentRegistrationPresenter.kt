/*
 * Drives the registration screen for one tournament: it fills the view from the tournament's fee
 * in the configured currency and the user's real balance, and decides what a tap on the button
 * does. onTakeView stores the tournament the view holds and renders the content through whenReady.
 * With enough real balance, a tap sends a registration through TournamentRegistrar, whose three
 * result lambdas here show the participation modal and track the sign-up, show each API error, or
 * only stop the progress. Otherwise the tap opens the cashier payment screen.
 */
package com.solritra.broker.modules.tournaments.description.registration

import android.content.Context
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.image.ImageLoader
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.broker.modules.tournaments.description.participation.ParticipationFragment
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController
import com.solritra.broker.modules.v2.trading.modal.ModalDialogTarget
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ConfigRepository
import com.solritra.broker.tournaments.TournamentUserRegistrar
import com.solritra.tournaments.R

class TournamentRegistrationPresenter(
    configRepository: ConfigRepository,
    tournamentRegistrationRepository: TournamentUserRegistrar,
    private val context: Context,
    private val accountTypeManager: AccountManager,
    private val moneyFormatter: CurrencyFormatter,
    private val tradingAnalytics: TradingAnalytics,
    private val modalDialogController: ModalDialogController,
    private val imageLoader: ImageLoader
) : BasePresenter<RegistrationView>() {

    /**
     * Set in loadTournament; the callbacks and helpers read it, so none of them may run before
     * onTakeView.
     */
    private lateinit var tournament: Tournament
    private val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.button_corner_radius)
    /**
     * Read once at construction, so a later currency change does not show up in this presenter.
     */
    private val currencyIso = configRepository.getCurrentCurrency().iso
    private val registrar = TournamentRegistrar(tournamentRegistrationRepository)

    private val onRegistered: (TournamentUser) -> Unit = { _ ->
        showParticipationModal()
        tradingAnalytics.trackTournamentSignUp(tournament.participationFees.getValue(currencyIso))
    }

    private val onApiError: (List<Error>?) -> Unit = { errors ->
        errors?.forEach { error -> view?.showError(error) }
        view?.hideProgress()
    }

    private val onFailure: (Throwable?) -> Unit = {
        view?.hideProgress()
    }

    override fun onTakeView(view: RegistrationView) {
        super.onTakeView(view)
        view.hideProgress()
        loadTournament(view.tournament)
    }

    // region Internal routines
    private fun loadTournament(tournament: Tournament) {
        this.tournament = tournament
        whenReady {
            updateContent()
        }
    }

    private fun getConditionText(participationFee: Long) =
        context.getString(R.string.tournament_participation_condition, moneyFormatter.formatCompact(participationFee))

    private fun register() {
        registrar.requestRegistration(tournament.id, onRegistered, onApiError, onFailure)
    }

    /**
     * Compares the fee with the balance of the account type "real". For example, a fee of 500 with
     * a balance of 300 returns false, and a zero fee returns true for any non-negative balance.
     */
    private fun hasSufficientRealBalance(): Boolean {
        val totalSum = tournament.participationFees.getValue(currencyIso)
        val balance = accountTypeManager.getBalanceForType("real")

        return balance >= totalSum
    }

    private fun getFeeText(participationFee: Long) =
        if (participationFee == 0L) context.getString(R.string.tournament_participation_is_free) else context.getString(
            R.string.tournament_participation_cost,
            moneyFormatter.formatCompact(participationFee)
        )

    /**
     * Both branches set the same header and differ only in the description and button label. For
     * example, a fee of 500 with a balance of 300 gives the condition text and the
     * credit-your-account label, while a balance of 800 gives the debit notice and the pay label.
     */
    private fun updateContent() {
        val totalSum = tournament.participationFees.getValue(currencyIso)

        if (hasSufficientRealBalance()) {
            view?.setHeader(getFeeText(totalSum))
            view?.setDescription(getDebitNotice())
            view?.setButtonText(context.getString(R.string.pay))
        } else {
            view?.setHeader(getFeeText(totalSum))
            view?.setDescription(getConditionText(totalSum))
            view?.setButtonText(context.getString(R.string.credit_your_account))
        }

        // For a zero fee the description is hidden.
        view?.setDescriptionVisible(totalSum != 0L)
        val imageRequest = imageLoader.load(tournament.bannerPreview, cornerRadius)
        view?.showBanner(imageRequest)
    }

    private fun getDebitNotice(): String {
        return context.getString(R.string.this_amount_will_be_debited_from_your_real_account)
    }

    private fun showParticipationModal() {
        modalDialogController.showTarget(ModalDialogTarget(ParticipationFragment.newInstance(tournament), true))
    }
    // endregion

    fun onRegisterClicked() {
        view?.showProgress()

        // The choice is made from the current balance, not from the label that updateContent set
        // earlier.
        if (hasSufficientRealBalance()) {
            register()
        } else {
            CashierActivity.openPayment(context, "tournament")
        }
    }
}
