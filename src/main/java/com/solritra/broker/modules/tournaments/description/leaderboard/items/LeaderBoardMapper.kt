/*
 * Builds leaderboard row view objects from two sources: repository users, whose raw values are
 * formatted here, and prize items, whose strings are copied as they are. The currency and both
 * text colors are read once at construction, so an existing mapper does not see a later currency
 * change. The current user's row gets the highlight color and every other row gets the default.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.items

import android.content.Context
import androidx.core.content.ContextCompat
import com.solritra.broker.data.types.TournamentPrize
import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.trading.ConfigRepository
import com.solritra.tournaments.R

class LeaderBoardMapper(
    private val moneyFormatter: CurrencyFormatter,
    configRepository: ConfigRepository,
    context: Context,
) {

    private val currencyIso = configRepository.getCurrentCurrency().iso
    private val defaultTextColor = ContextCompat.getColor(context, R.color.colorWhiteShell)
    private val highlightTextColor = ContextCompat.getColor(context, R.color.colorBrandYellow)

    private fun formatPrizeAmount(prize: TournamentPrize?): String {
        // A missing prize, amount map or entry for the current currency is formatted as zero
        // rather than as an empty string.
        val amount = prize?.amounts?.get(currencyIso) ?: 0L
        return moneyFormatter.formatAdaptive(amount)
    }

    /**
     * Unlike the prize, a null balance or a null nickname becomes an empty string.
     */
    fun mapTournamentUserToVO(user: TournamentUser): BettyLeaderBoardItemVO {
        return BettyLeaderBoardItemVO(
            place = user.position.toString(),
            name = user.nickName ?: "",
            balance = user.value?.let { formatMoney(it) } ?: "",
            prize = formatPrizeAmount(user.prize),
            textColor = when {
                user.isCurrentUser -> highlightTextColor
                else -> defaultTextColor
            },
            isCurrnentUser = user.isCurrentUser,
            id = user.id
        )
    }

    /**
     * Copies fields unchanged, so the item must already carry display-ready balance and prize
     * strings.
     */
    fun mapPrizeItemToVO(item: com.solritra.broker.modules.tournaments.description.prize.LeaderBoardItem): BettyLeaderBoardItemVO {
        return BettyLeaderBoardItemVO(
            place = item.position.toString(),
            name = item.nickName,
            balance = item.balance,
            prize = item.prize,
            textColor = when {
                item.isCurrentUser -> highlightTextColor
                else -> defaultTextColor
            },
            isCurrnentUser = item.isCurrentUser,
            id = item.id
        )
    }

    private fun formatMoney(amount: String): String {
        return moneyFormatter.formatTugrikString(amount)
    }

}
