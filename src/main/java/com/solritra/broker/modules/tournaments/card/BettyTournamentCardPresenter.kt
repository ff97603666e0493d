/*
 * Fills a tournament card view from one tournament loaded by id, choosing labels, values, colors
 * and button styles by its timeline status (future, actual or finished) and by whether the user
 * takes part. loadTournament fetches on the default dispatcher, then bindTournament stores the
 * result and pushes every field to the view. While the tournament is not finished, a periodic
 * updater runs updateCard, which refreshes the countdown and balance and reloads once server time
 * shows the status is stale. The stored tournament is shared by rebinding in onTakeView, by taps
 * and by the updater. Money amounts come from per-currency maps keyed by the current currency's
 * ISO code.
 */
package com.solritra.broker.modules.tournaments.card

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.logging.Logger
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.image.ImageLoader
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.commands.TOURNAMENT_REGISTRATION_ACTION
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ConfigRepository
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.tournaments.TournamentCountdownFormatter
import com.solritra.broker.tournaments.TournamentRepository
import com.solritra.broker.tournaments.TournamentTimes
import com.solritra.tournaments.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class BettyTournamentCardPresenter(
    dispatchers: DispatcherProvider,
    scope: CoroutineScope,
    private val context: Context,
    private val timeLoader: ServerTimeRequest,
    private val moneyFormatter: CurrencyFormatter,
    private val configRepository: ConfigRepository,
    private val tournamentRepository: TournamentRepository,
    private val accountTypeManager: AccountManager,
    private val imageLoader: ImageLoader,
    private val toolbarRouter: ToolbarMenuController,
    private val fullscreenController: FullscreenNavigator
) : BaseAsyncPresenter<TournamentCardView>(dispatchers, scope) {

    /**
     * Colors, drawables and the corner radius are resolved once from the context at construction
     * and reused on every bind and tick.
     */
    private val grayColor = ContextCompat.getColor(context, R.color.colorGray)
    private val spaceColor = ContextCompat.getColor(context, R.color.colorSpace)
    private val whiteColor = ContextCompat.getColor(context, R.color.colorWhiteShell)
    private val brandYellowColor = ContextCompat.getColor(context, R.color.colorBrandYellow)
    private val greenColor = ContextCompat.getColor(context, R.color.colorGreenBright)

    /**
     * The !! makes construction throw if either drawable resource cannot be loaded.
     */
    private val brandYellowDrawable: Drawable =
        ContextCompat.getDrawable(context, R.drawable.selectable_rectangle_rounded_brand_yellow)!!
    private val spaceDrawable: Drawable =
        ContextCompat.getDrawable(context, R.drawable.selectable_rectangle_rounded_space_light)!!

    /**
     * The last bound tournament, replaced on each load; while it is null, onTakeView, onCardTap
     * and updateCard do nothing.
     */
    private var tournament: Tournament? = null

    /**
     * Runs updateCard. bindTournament starts it for unfinished tournaments; it is stopped when the
     * view is dropped or when updateCard finds the status outdated.
     */
    private val cardUpdateTimer = PeriodicUpdater(::updateCard)
    /**
     * Handles load failures by logging them and showing the load error on the attached view, if
     * there is one.
     */
    private val exceptionHandler = createExceptionHandler {
        Logger.logError(it)
        view?.showLoadError()
    }

    private val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.button_corner_radius)

    override fun onDropView() {
        // Stops the ticks before the base class drops the view, so updateCard stops running with it.
        cardUpdateTimer.stop()
        super.onDropView()
    }

    /**
     * Rebinding the cached tournament lets a reattached view show the last loaded data without a
     * new request, and restarts the updater if the tournament is not finished.
     */
    override fun onTakeView(view: TournamentCardView) {
        super.onTakeView(view)
        tournament?.let { bindTournament(it) }
    }

    fun onFullscreenClick() {
        fullscreenController.closeScreen()
    }

    fun onCardTap() {
        tournament?.let {
            onTournamentTap(it)
        }
    }

    /**
     * this.tournament is assigned before anything is shown, so taps and updater ticks already use
     * the new data. Fields common to both cases come first, then the involved or not-involved
     * branch, then the status label.
     */
    private fun bindTournament(tournament: Tournament) {
        this.tournament = tournament
        view?.setName(tournament.name)
        view?.showPreviewImage(imageLoader.load(tournament.bannerPreview, cornerRadius))
        view?.setConditions(tournament.content)
        view?.setParticipationFee(getParticipationFee(tournament))
        view?.showPrizes(buildPrizeItems(tournament))
        view?.setActionButtonVisible(tournament.timelineStatus != FINISHED)

        if (tournament.userInvolved) {
            bindInvolvedTournament(tournament)
        } else {
            bindNotInvolved(tournament)
        }

        bindStatusLabel(tournament)

        // A finished tournament gets no updater because its status cannot advance; a joined one is
        // shown to the user at once instead.
        if (tournament.timelineStatus != FINISHED) {
            cardUpdateTimer.start()
        } else {
            showTournamentIfJoined(tournament)
        }
    }

    /**
     * Holds for an involved user once the tournament is actual or finished. While it is actual,
     * every updater tick calls showTournament again.
     */
    private fun showTournamentIfJoined(tournament: Tournament) {
        if (tournament.userInvolved && tournament.timelineStatus != FUTURE) {
            view?.showTournament(tournament)
        }
    }

    /**
     * A status string other than the three constants leaves the status title, value and color
     * unchanged. Countdowns are computed from server time.
     */
    private fun bindStatusLabel(tournament: Tournament) {
        when (tournament.timelineStatus) {
            FUTURE -> {
                view?.setStatusTitle(context.getString(R.string.to_start))
                view?.setStatusValue(formatTimeLeft(tournament))
                view?.setStatusValueColor(whiteColor)
            }
            ACTUAL -> {
                view?.setStatusTitle(context.getString(R.string.to_end))
                view?.setStatusValue(formatTimeLeft(tournament))
                view?.setStatusValueColor(brandYellowColor)
            }
            FINISHED -> {
                view?.setStatusTitle(context.getString(R.string.status))
                view?.setStatusValue(context.getString(R.string.tournament_closed))
                view?.setStatusValueColor(greenColor)
            }
        }
    }

    /**
     * An involved user sees their place and player count after start, the rebuy fee with the rebuy
     * count, their tournament balance, and the prize for their current position. The button stays
     * disabled before start.
     */
    private fun bindInvolvedTournament(tournament: Tournament) {
        view?.setPlaceTitle(getParticipantsOrPlaceLabel(tournament))
        view?.setPlaceValue(getPlayersOrPlaceText(tournament))
        view?.setRebuyCost(formatRebuys(tournament))

        view?.setBalanceTitle(getBalanceLabel())
        view?.setBalanceValue(formatProfit(tournament))

        view?.setPrizeTitle(getPrizeLabel())
        view?.setPrizeValue(formatUserPrize(tournament))
        view?.setPrizeValueColor(getUserPrizeColor(tournament))

        view?.setActionButtonText(getActionText(tournament))
        view?.setActionButtonStyle(getStatusBackground(tournament), getStatusColor(tournament))
        view?.setActionButtonEnabled(tournament.timelineStatus != FUTURE)
    }

    /**
     * For a user who has not joined, the button always stays enabled, and a tap opens
     * registration. Until start the prize row is titled as the prize fund.
     */
    private fun bindNotInvolved(tournament: Tournament) {
        view?.setPlaceTitle(getParticipantsLabel())
        view?.setPlaceValue(getUsersCountText(tournament))
        view?.setRebuyCost(formatRebuyFee(tournament))

        view?.setBalanceTitle(getStartingBalanceLabel())
        view?.setBalanceValue(formatInitialBalance(tournament))

        view?.setPrizeTitle(getPrizeOrFundLabel(tournament))
        view?.setPrizeValue(formatPrizeFund(tournament))
        view?.setPrizeValueColor(getFundColor(tournament))

        view?.setActionButtonText(formatParticipationFeeLabel(tournament))
        view?.setActionButtonStyle(brandYellowDrawable, spaceColor)
        view?.setActionButtonEnabled(true)
    }

    private fun getPrizeOrFundLabel(tournament: Tournament): String {
        return if (tournament.timelineStatus == FUTURE) context.getString(R.string.prize_fund) else getPrizeLabel()
    }

    // Places whose prizes format to the same amount share one item spanning the first and last of them.
    private fun buildPrizeItems(tournament: Tournament): List<BettyTournamentPrize> {
        // Example: formatted amounts "100", "100", "50" give i=0 "100"→(0,0), i=1 "100"→(0,1), i=2
        // "50"→(2,2). The result is two items, places 1-2 and place 3. mutableMapOf keeps
        // insertion order, so items follow the order in which amounts first appear.
        val isoCode = configRepository.getCurrentCurrency().iso
        val prizes = mutableMapOf<String, Pair<Int, Int>>()
        tournament.prizes.forEachIndexed { i, prize ->
            val amount = prize.amounts.getValue(isoCode)
            val formattedAmount = moneyFormatter.formatAdaptive(amount)
            val lastRange = prizes[formattedAmount] ?: (i to i)
            prizes[formattedAmount] = lastRange.copy(second = i)
        }

        return prizes.map {
            BettyTournamentPrize(formatPlaceRange(it.value), it.key, getPlaceColor(tournament, it.value))
        }
    }

    /**
     * Ranges hold 0-based indices, so 1 is added. (0,0) formats the n_place string with 1, and
     * (0,1) gives "1-2".
     */
    private fun formatPlaceRange(range: Pair<Int, Int>): String {
        return if (range.first == range.second) {
            String.format(context.getString(R.string.n_place), range.first + 1)
        } else {
            String.format("%s-%s", range.first + 1, range.second + 1)
        }
    }

    private fun getFundColor(tournament: Tournament): Int {
        return if (getPrizeFundAmount(tournament) > 0) brandYellowColor else whiteColor
    }

    private fun getPrizeFundAmount(tournament: Tournament): Long {
        val isoCode = configRepository.getCurrentCurrency().iso
        return tournament.prizeFund.getValue(isoCode)
    }

    private fun formatPrizeFund(tournament: Tournament): String {
        return moneyFormatter.formatAdaptive(getPrizeFundAmount(tournament))
    }

    /**
     * Only finished tournaments highlight a row. The range is shifted to 1-based positions to test
     * userPosition, and a null position never matches.
     */
    private fun getPlaceColor(tournament: Tournament, place: Pair<Int, Int>): Int {
        if (tournament.timelineStatus == FINISHED) {
            val positionRange = IntRange(place.first + 1, place.second + 1)
            if (tournament.userPosition in positionRange) {
                return brandYellowColor
            }
        }

        return whiteColor
    }

    private fun getUserPrizeColor(tournament: Tournament): Int {
        return if (getUserPrizeAmount(tournament) > 0) brandYellowColor else whiteColor
    }

    private fun formatRebuys(tournament: Tournament): String {
        // Joins the rebuy fee and the rebuy count with a slash.
        return String.format("%s/%s", formatRebuyFee(tournament), tournament.rebuysCount)
    }

    private fun formatRebuyFee(tournament: Tournament): String {
        val isoCode = configRepository.getCurrentCurrency().iso
        val rebuy = tournament.rebuyFees.getValue(isoCode)
        return moneyFormatter.formatAdaptive(rebuy)
    }

    /**
     * An unknown status string throws IllegalStateException here, whereas bindStatusLabel just
     * skips it.
     */
    private fun getActionText(tournament: Tournament): String {
        return when (tournament.timelineStatus) {
            FUTURE -> context.getString(R.string.tournament_will_start_soon)
            ACTUAL, FINISHED -> context.getString(R.string.go_to_tournament)
            else -> error("Incorrect tournament timeline status.")
        }
    }

    /**
     * Future tournaments get the space background with gray text, matching the button that
     * bindInvolvedTournament disables before start.
     */
    private fun getStatusBackground(tournament: Tournament): Drawable {
        return if (tournament.timelineStatus == FUTURE) spaceDrawable else brandYellowDrawable
    }

    private fun getStatusColor(tournament: Tournament): Int {
        return if (tournament.timelineStatus == FUTURE) grayColor else spaceColor
    }

    /**
     * userPosition is 1-based, so position 1 reads prizes[0]. A null position, or one beyond the
     * number of prizes, yields 0, which also makes the prize color white.
     */
    private fun getUserPrizeAmount(tournament: Tournament): Long {
        val isoCode = configRepository.getCurrentCurrency().iso
        val position = tournament.userPosition
        if (position != null && position <= tournament.prizes.size) {
            return tournament.prizes[position - 1].amounts.getValue(isoCode)
        }

        return 0
    }

    private fun formatUserPrize(tournament: Tournament): String {
        return moneyFormatter.formatAdaptive(getUserPrizeAmount(tournament))
    }

    /**
     * Before start this shows the player count; afterwards it shows position over count, for
     * example "3/120".
     */
    private fun getPlayersOrPlaceText(tournament: Tournament): String {
        return if (tournament.timelineStatus == FUTURE) getUsersCountText(tournament) else formatPlaceCounts(tournament)
    }

    private fun getPrizeLabel(): String {
        return context.getString(R.string.prize)
    }

    private fun getStartingBalanceLabel(): String {
        return context.getString(R.string.starting_balance)
    }

    private fun getParticipantsLabel(): String {
        return context.getString(R.string.participants)
    }

    private fun getBalanceLabel(): String {
        return context.getString(R.string.balance)
    }

    private fun getParticipantsOrPlaceLabel(tournament: Tournament): String {
        return if (tournament.timelineStatus == FUTURE) context.getString(R.string.participants) else context.getString(R.string.place)
    }

    private fun getUsersCountText(tournament: Tournament): String = tournament.usersCount.toString()

    // True once the server time says the tournament has started or finished but its status has not caught up yet.
    private fun isStatusOutdated(tournament: Tournament, time: Long): Boolean {
        val startable = TournamentTimes.isStarted(tournament, time) && tournament.timelineStatus == FUTURE
        val finishable = TournamentTimes.isFinished(tournament, time) && tournament.timelineStatus != FINISHED
        return startable || finishable
    }

    /**
     * An involved user switches to the tournament account and leaves; anyone else is sent to the
     * registration screen for this tournament.
     */
    private fun onTournamentTap(tournament: Tournament) {
        if (tournament.userInvolved) {
            openTournament(tournament)
        } else {
            fullscreenController.showScreen(TOURNAMENT_REGISTRATION_ACTION(tournament))
        }
    }

    /**
     * Makes this tournament's account the active one, then closes the fullscreen screen and the
     * toolbar menu.
     */
    private fun openTournament(tournament: Tournament) {
        accountTypeManager.setAccountType("tournament", tournament.id)
        fullscreenController.closeScreen()
        toolbarRouter.dismissMenu()
    }

    /**
     * A null id shows the load error without a request. The repository call runs on the default
     * dispatcher; the view updates and binding happen back in the scheduled block. Failures are
     * routed to exceptionHandler, and the lambda's it is the view.
     */
    fun loadTournament(id: Long?) {
        whenReady {
            dispatchToSchedule(exceptionHandler) {
                if (id == null) {
                    it.showLoadError()
                } else {
                    it.showLoading()
                    val tournament = withContext(dispatchers.getDefaultDispatcher()) {
                        tournamentRepository.loadTournament(id)
                    }
                    it.showContent()
                    bindTournament(tournament)
                }
            }
        }
    }

    private fun getParticipationFee(tournament: Tournament): String {
        val isoCode = configRepository.getCurrentCurrency().iso
        val fee = tournament.participationFees.getValue(isoCode)
        return moneyFormatter.formatAdaptive(fee)
    }

    /**
     * A fee of exactly zero shows the free-registration text; any other fee is prefixed with the
     * registration label.
     */
    private fun formatParticipationFeeLabel(tournament: Tournament): String {
        val isoCode = configRepository.getCurrentCurrency().iso
        val fee = tournament.participationFees.getValue(isoCode)

        return if (fee == 0L) {
            context.getString(R.string.free_registration)
        } else {
            formatRegistrationLabel(fee)
        }
    }

    private fun formatRegistrationLabel(fee: Long): String {
        return context.getString(R.string.registration) + " " + moneyFormatter.formatAdaptive(fee)
    }

    /**
     * Both balances use the compact formatter directly, with no lookup in a currency map.
     */
    private fun formatInitialBalance(tournament: Tournament): String {
        return moneyFormatter.formatTugrikCompact(tournament.initialBalance)
    }

    private fun formatProfit(tournament: Tournament): String {
        val tournamentBalance = accountTypeManager.getTournamentBalance(tournament.id)
        return moneyFormatter.formatTugrikCompact(tournamentBalance)
    }

    private fun formatPlaceCounts(tournament: Tournament): String {
        return String.format("%s/%s", tournament.userPosition, tournament.usersCount)
    }

    /**
     * Remaining time is measured against server time, not the device clock.
     */
    private fun formatTimeLeft(tournament: Tournament): String {
        return TournamentCountdownFormatter.formatRemaining(
            TournamentTimes.timeLeft(
                tournament,
                timeLoader.getServerTimeMillis()
            )
        )
    }

    /**
     * Each tick refreshes the status label and countdown and, for involved users, the balance.
     * When server time has passed the start or end but the status has not changed, it stops the
     * updater and reloads. The reload's bindTournament restarts the updater if the tournament is
     * still unfinished.
     */
    private fun updateCard() {
        tournament?.let {
            bindStatusLabel(it)
            if (it.userInvolved) {
                view?.setBalanceValue(formatProfit(it))
            }
            showTournamentIfJoined(it)
            if (isStatusOutdated(it, timeLoader.getServerTimeMillis())) {
                cardUpdateTimer.stop()
                loadTournament(it.id)
            }
        }
    }

    /**
     * Raw status strings compared against Tournament.timelineStatus.
     */
    companion object {
        private const val FUTURE = "future"
        private const val ACTUAL = "actual"
        private const val FINISHED = "finished"
    }
}
