/*
 * Shows one tournament card driven by a presenter. It reads the tournament id from its arguments
 * and asks the presenter to load it. The presenter answers through the view methods, which switch
 * between loading, error and content states and fill in texts, colors, the prize list and the
 * leaderboard. These methods touch layout views, so they work only while the fragment's view
 * exists. Most text and color setters write only when the value differs from what is shown.
 */
package com.solritra.broker.modules.tournaments.card

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.image.ImageViewLoader
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.fragment_betty_tournament_card.*

class TournamentCardFragment : BaseFragment<BettyTournamentCardPresenter>(), TournamentCardView {

    // Created with the fragment, so it outlives view recreation; onViewCreated reattaches it to
    // each new list.
    private val prizeAdapter: PrizeListAdapter = PrizeListAdapter()

    // Returns null only when no arguments were set; if the key is missing, getLong yields 0.
    private fun readTournamentId(): Long? = arguments?.getLong("tournament_id")

    override fun showPrizes(prizes: List<BettyTournamentPrize>) {
        // Replaces all items and redraws the whole list, with no per-item change notifications.
        prizeAdapter.setItems(prizes)
        prizeAdapter.notifyDataSetChanged()
    }

    // showLoading, showLoadError and showContent each set all four containers, so whichever runs
    // last decides what is visible.
    override fun showLoading() {
        tournamentActionButtonContainer.visibility = View.GONE
        tournamentCardContainer.visibility = View.GONE
        tournamentCardProgressBar.visibility = View.VISIBLE
        tournamentErrorLoading.visibility = View.GONE
    }

    override fun showTournament(tournament: Tournament) {
        // Only the first call loads the leaderboard; once it is visible, later tournaments passed
        // here are not loaded into it.
        if (leaderBoard.visibility == View.GONE) {
            leaderBoard.visibility = View.VISIBLE
            leaderBoard.loadTournament(tournament)
        }
    }

    override fun showLoadError() {
        tournamentActionButtonContainer.visibility = View.GONE
        tournamentCardContainer.visibility = View.GONE
        tournamentCardProgressBar.visibility = View.GONE
        tournamentErrorLoading.visibility = View.VISIBLE
    }

    override fun showContent() {
        tournamentActionButtonContainer.visibility = View.VISIBLE
        tournamentCardContainer.visibility = View.VISIBLE
        tournamentCardProgressBar.visibility = View.GONE
        tournamentErrorLoading.visibility = View.GONE
    }

    override fun setName(name: String) {
        // Assigns only when the shown text differs, which skips redundant updates; the same guard
        // repeats in the setters below.
        if (tournamentName.text != name) {
            tournamentName.text = name
        }
    }

    override fun setStatusTitle(title: String) {
        if (statusTitle.text != title) {
            statusTitle.text = title
        }
    }

    override fun setPrizeTitle(title: String) {
        if (prizeTitle.text != title) {
            prizeTitle.text = title
        }
    }

    override fun setRebuyCost(rebuyCost: String) {
        if (costOfRebuysValue.text != rebuyCost) {
            costOfRebuysValue.text = rebuyCost
        }
    }

    override fun setParticipationFee(participation: String) {
        if (participationFeeValue.text != participation) {
            participationFeeValue.text = participation
        }
    }

    override fun setConditions(conditions: String) {
        if (tournamentConditionsDescription.text != conditions) {
            tournamentConditionsDescription.text = conditions
        }
    }

    override fun setBalanceTitle(title: String) {
        if (balanceTitle.text != title) {
            balanceTitle.text = title
        }
    }

    override fun setBalanceValue(balance: String) {
        if (balanceValue.text != balance) {
            balanceValue.text = balance
        }
    }

    override fun setPlaceValue(place: String) {
        if (userPlaceValue.text != place) {
            userPlaceValue.text = place
        }
    }

    override fun setPlaceTitle(placeTitle: String) {
        if (userPlaceTitle.text != placeTitle) {
            userPlaceTitle.text = placeTitle
        }
    }

    override fun setStatusValue(status: String) {
        if (statusValue.text != status) {
            statusValue.text = status
        }
    }

    override fun setActionButtonText(text: String) {
        if (tournamentActionButton.text != text) {
            tournamentActionButton.text = text
        }
    }

    override fun setActionButtonEnabled(enabled: Boolean) {
        // Enabled state and visibility are set without a change check, unlike the text setters.
        tournamentActionButton.isEnabled = enabled
    }

    override fun setActionButtonVisible(isVisible: Boolean) {
        tournamentActionButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showPreviewImage(request: ImageViewLoader) {
        // The caller's request object decides how the preview image is loaded into the view.
        request.load(tournamentPreviewImage)
    }

    override fun setPrizeValue(prize: String) {
        if (prizeValue.text != prize) {
            prizeValue.text = prize
        }
    }

    override fun setPrizeValueColor(textColorResId: Int) {
        // The value is compared with currentTextColor and passed to setTextColor, so it is used as
        // a resolved color value.
        if (prizeValue.currentTextColor != textColorResId) {
            prizeValue.setTextColor(textColorResId)
        }
    }

    override fun setStatusValueColor(textColorResId: Int) {
        if (statusValue.currentTextColor != textColorResId) {
            statusValue.setTextColor(textColorResId)
        }
    }

    override fun setActionButtonStyle(background: Drawable, textColorResId: Int) {
        // Drawables are compared by reference, so an equal but distinct Drawable is still
        // reassigned.
        if (tournamentActionButton.background != background) {
            tournamentActionButton.background = background
        }
        if (tournamentActionButton.currentTextColor != textColorResId) {
            tournamentActionButton.setTextColor(textColorResId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is registered in onCreate, before onViewCreated uses presenter.
        setPresenterFactory {
            MainApplication.appInstance.subcomponent.tournamentCardPresenter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_betty_tournament_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each inflated view has a fresh list, so adding the decoration here does not stack
        // decorations across view recreations.
        tournamentPrizesList.adapter = prizeAdapter
        tournamentPrizesList.addItemDecoration(
            PrizeItemDecoration(requireContext())
        )
        backView.setOnClickListener { presenter.onFullscreenClick() }
        // Retry reloads with the same argument id as the initial load below.
        tryAgainButton.setOnClickListener { presenter.loadTournament(readTournamentId()) }
        tournamentActionButton.setOnClickListener { presenter.onCardTap() }
        // Loading starts only after the adapter and listeners are wired, because the presenter may
        // answer at once through the view methods above.
        presenter.loadTournament(readTournamentId())
    }

    companion object {
        @JvmStatic
        fun newInstance(tournamentId: Long): TournamentCardFragment {
            return TournamentCardFragment().apply {
                val args = Bundle()
                args.putLong("tournament_id", tournamentId)
                arguments = args
            }
        }
    }
}
