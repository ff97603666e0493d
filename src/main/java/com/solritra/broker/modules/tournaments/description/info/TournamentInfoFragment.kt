/*
 * Fragment that shows a tournament's general facts as rows, each with an icon, a header and a
 * caption, plus a participation header, countdown timers and a pulsing loader. bindTournament
 * fills the rows from a Tournament and a Currency, using the presenter's MoneyFormatter, its
 * active check and the account balance. Later calls such as updateTimer, updateUserPosition and
 * updateParticipantResult patch single rows in place. Every view is looked up through
 * requireView(), so the public methods may be called only while the fragment's view exists, or
 * they throw IllegalStateException.
 */
package com.solritra.broker.modules.tournaments.description.info

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solritra.tournaments.R as BrokerR
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Currency
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.managers.tournaments.TimeFormatter
import com.solritra.broker.modules.tournaments.description.prize.TournamentPrizePosition
import com.solritra.broker.ui.AnimatorUtils
import com.solritra.broker.utils.TextViewUtils
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TournamentInfoFragmentPresenter::class)
class TournamentInfoFragment : BaseFragment<TournamentInfoFragmentPresenter>() {

    /**
     * Holds the set from the latest startLoaderAnimation call, and stays null until that call is
     * made, which makes stopLoaderAnimation a no-op.
     */
    private var loaderAnimator: AnimatorSet? = null
    /**
     * Last known place and participant count. Updates that carry -1 for either value leave the
     * stored one unchanged.
     */
    private var userPosition =
            TournamentPrizePosition()

    /**
     * Read in onCreateView, so updateTimer must not run before the view has been created.
     */
    private lateinit var beforeStart: String
    private lateinit var untilEnd: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        beforeStart = getString(R.string.before_the_start)
        untilEnd = getString(R.string.until_the_end)
        return inflater.inflate(R.layout.fragment_tournament_general, container, false)
    }

    /**
     * Fills every row for one currency. The rebuy rows are either filled or hidden, depending on
     * tournament.rebuy. The participation header is shown only for a user who takes part in a
     * tournament that the presenter reports as active.
     */
    fun bindTournament(tournament: Tournament, currency: Currency) {
        val moneyFormatter = getPresenter().moneyFormatter

        bindParticipationFee(tournament, currency, moneyFormatter)

        bindInitialBalance(tournament, moneyFormatter)

        if (tournament.rebuy) {
            bindRebuyAmount(tournament)
            bindRebuyFee(tournament, currency, moneyFormatter)
        } else {
            hideRebuyViews()
        }

        bindUsersCount(tournament)

        if (tournament.userInvolved && getPresenter().isTournamentActive(tournament)) {
            showParticipationHeader(tournament)
        }
    }

    private fun bindParticipationFee(tournament: Tournament, currency: Currency, moneyFormatter: MoneyFormatter) {
        // Shows "free" only when the fee for currency.iso is exactly 0L. Example: fees {USD=0}
        // with USD gives "free", {USD=500} gives formatAmount(500), and a currency missing from
        // the map gives formatAmount(null).
        requireView().findViewById<View>(BrokerR.id.participationFee).findViewById<TextView>(BrokerR.id.itemHeader).text =
                if (tournament.participationFees[currency.iso] == null || tournament.participationFees[currency.iso] != 0L) {
                    moneyFormatter.formatAmount(tournament.participationFees[currency.iso])
                } else {
                    getString(R.string.free)
                }
        requireView().findViewById<View>(BrokerR.id.participationFee).findViewById<TextView>(BrokerR.id.itemText).text =
                getString(R.string.cost_of_participation)
        requireView().findViewById<View>(BrokerR.id.participationFee).findViewById<ImageView>(BrokerR.id.itemImage).setImageResource(R.drawable.ic_tournament_dollar)
    }

    private fun bindInitialBalance(tournament: Tournament, moneyFormatter: MoneyFormatter) {
        requireView().findViewById<View>(BrokerR.id.initialBalance).findViewById<TextView>(BrokerR.id.itemHeader).text =
                moneyFormatter.formatInitialBalance(tournament.initialBalance)
        requireView().findViewById<View>(BrokerR.id.initialBalance).findViewById<TextView>(BrokerR.id.itemText).text =
                getString(R.string.starting_balance)
        requireView().findViewById<View>(BrokerR.id.initialBalance).findViewById<ImageView>(BrokerR.id.itemImage).setImageResource(R.drawable.ic_tournament_flag)
    }

    private fun bindRebuyAmount(tournament: Tournament) {
        requireView().findViewById<View>(BrokerR.id.rebuyAmount).findViewById<TextView>(BrokerR.id.itemHeader).text =
                tournament.rebuyAmount.toString()
        requireView().findViewById<View>(BrokerR.id.rebuyAmount).findViewById<TextView>(BrokerR.id.itemText).text =
                getString(R.string.number_of_rebuys)
        requireView().findViewById<View>(BrokerR.id.rebuyAmount).findViewById<ImageView>(BrokerR.id.itemImage).setImageResource(R.drawable.ic_tournament_stackoverflow)
    }

    /**
     * Unlike the participation fee, a zero rebuy fee is still shown through formatAmount rather
     * than as "free".
     */
    private fun bindRebuyFee(tournament: Tournament, currency: Currency, moneyFormatter: MoneyFormatter) {
        requireView().findViewById<View>(BrokerR.id.rebuyFee).findViewById<TextView>(BrokerR.id.itemHeader).text =
                moneyFormatter.formatAmount(tournament.rebuyFees[currency.iso])
        requireView().findViewById<View>(BrokerR.id.rebuyFee).findViewById<TextView>(BrokerR.id.itemText).text =
                getString(R.string.cost_of_rebuy)
        requireView().findViewById<View>(BrokerR.id.rebuyFee).findViewById<ImageView>(BrokerR.id.itemImage).setImageResource(R.drawable.ic_tournament_coins)
    }

    private fun bindUsersCount(tournament: Tournament) {
        requireView().findViewById<View>(BrokerR.id.usersCount).findViewById<TextView>(BrokerR.id.itemHeader).text =
                tournament.usersCount.toString()
        requireView().findViewById<View>(BrokerR.id.usersCount).findViewById<TextView>(BrokerR.id.itemText).text =
                getString(R.string.participants)
        requireView().findViewById<View>(BrokerR.id.usersCount).findViewById<ImageView>(BrokerR.id.itemImage).setImageResource(R.drawable.ic_tournament_player)
    }

    /**
     * Hides both rebuy rows and sets the participants row's top margin to 8. LayoutParams margins
     * are in pixels, not dp.
     */
    private fun hideRebuyViews() {
        requireView().findViewById<View>(BrokerR.id.rebuyAmount).setVisibility(View.GONE)
        requireView().findViewById<View>(BrokerR.id.rebuyFee).setVisibility(View.GONE)
        val params = requireView().findViewById<View>(BrokerR.id.usersCount).layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 8
    }

    /**
     * Acts only while the header is GONE, so repeated calls don't reset it. Showing it hides the
     * general timer header and timer, fills the balance if the presenter has one, and records
     * place and count.
     */
    fun showParticipationHeader(tournament: Tournament) {
        val header = requireView().findViewById<LinearLayout>(BrokerR.id.tournamentParticipationHeaderLayout)
        if (header.visibility == View.GONE) {
            requireView().findViewById<LinearLayout>(BrokerR.id.tournamentParticipationHeaderLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(BrokerR.id.tournamentTimerHeader).visibility = View.GONE
            requireView().findViewById<TextView>(BrokerR.id.tournamentTimer).visibility = View.GONE
            val balance = getPresenter().getAccountBalance(tournament.id)
            if (balance != null) {
                updateParticipantResult(balance)
            }
            // A null userPosition becomes -1, which updateUserPosition ignores, so a previously
            // stored place survives.
            updateUserPosition(TournamentPrizePosition(tournament.id, tournament.usersCount, tournament.userPosition ?: -1))
        }
    }

    fun hideParticipationHeader() {
        val header =requireView().findViewById<LinearLayout>(BrokerR.id.tournamentParticipationHeaderLayout)
        if (header.visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(BrokerR.id.tournamentParticipationHeaderLayout).visibility = View.GONE
        }
    }

    /**
     * Merges the incoming values into the stored userPosition. Example: stored 3 of 50 plus
     * incoming (-1, 60) gives 3 of 60.
     */
    fun updateUserPosition(userPositionLeaderBoardVO: TournamentPrizePosition) {
        if (userPositionLeaderBoardVO.userPosition != -1) userPosition.userPosition = userPositionLeaderBoardVO.userPosition
        if (userPositionLeaderBoardVO.usersCount != -1) userPosition.usersCount = userPositionLeaderBoardVO.usersCount
        updateParticipantPlace()
    }

    private fun updateParticipantPlace() {
        // Only the user's place is wrapped in a font tag; the result fills the two slots of the
        // n_of_n string. context!! throws if the fragment is detached.
        val html = getString(R.string.n_of_n,
                "<font color=" + android.support.v4.a.a_2.c(context!!, R.color.colorBrandYellow) + ">" + userPosition.userPosition.toString() + "</font>", userPosition.usersCount.toString()
        )
        // Html.fromHtml with a flags argument exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireView().findViewById<View>(BrokerR.id.participantPlace).findViewById<TextView>(BrokerR.id.itemText).text =
                    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            requireView().findViewById<View>(BrokerR.id.participantPlace).findViewById<TextView>(BrokerR.id.itemText).text =
                    Html.fromHtml(html)
        }
    }

    /**
     * Both the general timer and the participant row get the same formatted time, so either header
     * shows a current value. isStarted picks the "until the end" caption over "before the start".
     */
    fun updateTimer(time: Long, isStarted: Boolean) {
        val text = if (isStarted) untilEnd else beforeStart
        TextViewUtils.updateText(requireView().findViewById<TextView>(BrokerR.id.tournamentTimerHeader), text)

        TextViewUtils.updateText(requireView().findViewById<TextView>(BrokerR.id.tournamentTimer), TimeFormatter.format(time))

        TextViewUtils.updateText(requireView().findViewById<View>(BrokerR.id.participantTimer).findViewById<TextView>(BrokerR.id.itemText), TimeFormatter.format(time))
    }

    /**
     * A null balance leaves the previous text in place.
     */
    fun updateParticipantResult(balance: Long?) {
        if (balance != null) {
            requireView().findViewById<View>(BrokerR.id.participantResult).findViewById<TextView>(BrokerR.id.itemText).text =
                    getPresenter().moneyFormatter.formatBalance(balance)
        }
    }

    /**
     * Also stops the loader animation. showLoader does not start it, so callers pair showLoader
     * with startLoaderAnimation.
     */
    fun showContent() {
        requireView().findViewById<ConstraintLayout>(BrokerR.id.tournamentInfoLayout).visibility = View.VISIBLE
        requireView().findViewById<View>(BrokerR.id.tournamentLoader).visibility = View.GONE
        stopLoaderAnimation()
    }

    fun showLoader() {
        requireView().findViewById<ConstraintLayout>(BrokerR.id.tournamentInfoLayout).visibility = View.GONE
        requireView().findViewById<View>(BrokerR.id.tournamentLoader).visibility = View.VISIBLE
    }

    fun startLoaderAnimation() {
        // Two fades are built on the loader view, with arguments 1f, 0.4f, 1500 and 0.4f, 1f, 500,
        // and AnimatorUtils combines them into one set.
        val fadeAnimator1 = AnimatorUtils.createFadeAnimator(requireView().findViewById(BrokerR.id.tournamentLoader), 1f, 0.4f, 1500)
        val fadeAnimator2 = AnimatorUtils.createFadeAnimator(requireView().findViewById(BrokerR.id.tournamentLoader), 0.4f, 1f, 500)

        val animatorList = ArrayList<Animator>()
        animatorList.add(fadeAnimator1)
        animatorList.add(fadeAnimator2)

        // Overwrites the reference, so stopLoaderAnimation reaches only the set started most
        // recently.
        loaderAnimator = AnimatorUtils.createAnimatorSet(animatorList)
        loaderAnimator?.start()
    }

    fun stopLoaderAnimation() {
        // The reference is not cleared after stopping, so repeated calls pass the same set again.
        loaderAnimator?.let { AnimatorUtils.stop(it) }
    }

    companion object {
        fun newInstance(
                tournamentId: Long,
                tournament: Tournament? = null
        ): TournamentInfoFragment {
            val fr = TournamentInfoFragment()
            val b = Bundle()
            // The id is always stored, under the same "tournament_id" key that
            // TournamentFragmentPresenter reads. The Tournament is added as a Serializable only
            // when one is given.
            b.putLong("tournament_id", tournamentId)
            if (tournament != null) {
                b.putSerializable("tournament", tournament)
            }
            fr.arguments = b
            return fr
        }
    }
}
