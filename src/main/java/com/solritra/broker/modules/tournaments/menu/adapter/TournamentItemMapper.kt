/*
 * Builds a display-ready TournamentListItem from a Tournament. The status text, colour and icon
 * are chosen by timeline status, while the extra label, its content and its colour depend on
 * whether the user takes part. Colours, fixed strings and the corner radius are resolved once from
 * the Context at construction. Countdown text is computed from server time when the item is
 * created, so items must be recreated to advance the countdown. Money amounts are looked up by the
 * ISO code of the currently configured currency.
 */
package com.solritra.broker.modules.tournaments.menu.adapter

import android.content.Context

import androidx.core.content.ContextCompat

import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.image.ImageLoader
import com.solritra.broker.image.ImageViewLoader
import com.solritra.broker.modules.tournaments.menu.items.ListItem
import com.solritra.broker.modules.tournaments.menu.items.TournamentListItem
import com.solritra.broker.tournaments.TournamentCountdownFormatter
import com.solritra.broker.tournaments.TournamentTimes
import com.solritra.broker.trading.ConfigRepository
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.tournaments.R

class TournamentItemMapper(
    private val context: Context,
    private val timeLoader: ServerTimeRequest,
    private val moneyFormatter: CurrencyFormatter,
    private val configRepository: ConfigRepository,
    private val imageLoader: ImageLoader
) {

    /**
     * These values are stored at construction, so an existing mapper keeps them even if the
     * resources would later resolve differently.
     */
    private val brandYellowColor = ContextCompat.getColor(context, R.color.colorBrandYellow)
    private val grayColor = ContextCompat.getColor(context, R.color.colorGray)
    private val greenColor = ContextCompat.getColor(context, R.color.colorGreenBright)
    private val whiteColor = ContextCompat.getColor(context, R.color.colorWhiteShell)
    private val closedText = context.getString(R.string.tournament_closed)
    private val participationFeeLabel = context.getString(R.string.participation_fee)
    private val placeLabel = context.getString(R.string.place)
    private val participantsLabel = context.getString(R.string.participants)
    /**
     * The corner radius is in whole pixels and is applied to every banner request.
     */
    private val buttonCornerRadius = context.resources.getDimensionPixelOffset(R.dimen.button_corner_radius)

    fun createItem(tournament: Tournament): ListItem {
        // Only these three exact strings are accepted; any other value throws, so one unexpected
        // tournament aborts building the list.
        return when (tournament.timelineStatus) {
            "actual" -> createActualItem(tournament)
            "future" -> createFutureItem(tournament)
            "finished" -> createFinishedItem(tournament)
            else -> throw IllegalStateException("Incorrect timeline tournament status.")
        }
    }

    /**
     * Running tournament: yellow trophy, with the to_end_t text filled with the formatted time
     * left.
     */
    private fun createActualItem(tournament: Tournament) = TournamentListItem(
        id = tournament.id,
        type = getUserStatus(tournament),
        name = tournament.name,
        requestIcon = loadBanner(tournament),
        status = formatTimeToEnd(tournament),
        prize = formatPrizeFund(tournament),
        statusColor = brandYellowColor,
        statusIcon = R.drawable.ic_trophy,
        additionalLabel = getAdditionalLabel(tournament),
        additionalContent = getParticipantsText(tournament),
        additionalColor = getTextColor(tournament)
    )

    /**
     * Uses the same formatRemainingTime as the future case; what moment the time counts toward is
     * left to TournamentTimes.timeLeft.
     */
    private fun formatTimeToEnd(tournament: Tournament) =
        context.getString(R.string.to_end_t, formatRemainingTime(tournament))

    /**
     * Finished tournament: fixed closed text in green, with no countdown.
     */
    private fun createFinishedItem(tournament: Tournament) = TournamentListItem(
        id = tournament.id,
        type = getUserStatus(tournament),
        name = tournament.name,
        requestIcon = loadBanner(tournament),
        status = closedText,
        prize = formatPrizeFund(tournament),
        statusColor = greenColor,
        statusIcon = R.drawable.ic_filled,
        additionalLabel = getAdditionalLabel(tournament),
        additionalContent = getParticipantsText(tournament),
        additionalColor = getTextColor(tournament)
    )

    /**
     * Upcoming tournament: grey clock, with the to_start_t text filled with the formatted time
     * left.
     */
    private fun createFutureItem(tournament: Tournament) = TournamentListItem(
        id = tournament.id,
        type = getUserStatus(tournament),
        name = tournament.name,
        requestIcon = loadBanner(tournament),
        status = formatTimeToStart(tournament),
        prize = formatPrizeFund(tournament),
        statusColor = grayColor,
        statusIcon = R.drawable.ic_time,
        additionalLabel = getAdditionalLabel(tournament),
        additionalContent = getParticipantsText(tournament),
        additionalColor = getTextColor(tournament)
    )

    private fun formatTimeToStart(tournament: Tournament) =
        context.getString(R.string.to_start_t, formatRemainingTime(tournament))

    /**
     * Returns a request that is not run here; TournamentViewHolder.loadIcon applies it to the
     * image view when the row is bound.
     */
    private fun loadBanner(tournament: Tournament): ImageViewLoader {
        return imageLoader.load(tournament.bannerPreview, buttonCornerRadius)
    }

    /**
     * The future check must come before the general involvement check. An involved user sees the
     * participant count before the start and their place afterwards; anyone else sees the entry
     * fee.
     */
    private fun getParticipantsText(tournament: Tournament) = when {
        tournament.userInvolved && tournament.timelineStatus == "future" -> tournament.usersCount.toString()
        tournament.userInvolved -> formatUserPosition(tournament)
        else -> formatParticipationFee(tournament)
    }

    /**
     * Yellow highlights only the user's own result in a finished tournament; every other case is
     * white.
     */
    private fun getTextColor(tournament: Tournament) = when {
        tournament.userInvolved && tournament.timelineStatus == "finished" -> brandYellowColor
        else -> whiteColor
    }

    /**
     * Mirrors getParticipantsText case by case, so the label and its content stay paired; the two
     * whens must be changed together.
     */
    private fun getAdditionalLabel(tournament: Tournament) = when {
        tournament.userInvolved && tournament.timelineStatus == "future" -> participantsLabel
        tournament.userInvolved -> placeLabel
        else -> participationFeeLabel
    }

    private fun formatParticipationFee(tournament: Tournament): String {
        // getValue throws if the fee map has no entry for the current currency's code.
        val fee = tournament.participationFees.getValue(configRepository.getCurrentCurrency().iso)
        return moneyFormatter.formatAdaptive(fee.toLong())
    }

    private fun formatPrizeFund(tournament: Tournament): String {
        // Same lookup as the fee, so a missing currency entry here also throws.
        val fund = tournament.prizeFund.getValue(configRepository.getCurrentCurrency().iso)
        return moneyFormatter.formatAdaptive(fund.toLong())
    }

    /**
     * Server time is used instead of the device clock, so the countdown does not depend on local
     * clock settings.
     */
    private fun formatRemainingTime(tournament: Tournament) =
        TournamentCountdownFormatter.formatRemaining(TournamentTimes.timeLeft(tournament, timeLoader.serverTimeMillis))

    // Item type: 1 when the user takes part in the tournament, 2 otherwise.
    private fun getUserStatus(tournament: Tournament): Int {
        // These values are the types TournamentItemBinder dispatches on for tournament entries.
        return if (tournament.userInvolved) 1 else 2
    }

    /**
     * For example, position 3 among 57 users gives "3/57".
     */
    private fun formatUserPosition(tournament: Tournament) =
        "${tournament.userPosition}/${tournament.usersCount}"
}
