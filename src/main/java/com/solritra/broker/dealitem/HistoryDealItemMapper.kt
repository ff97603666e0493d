/*
 * Turns a finished deal into a HistoryDealVo row. The asset icon URL comes from the AssetManager,
 * the amounts and income from the CurrencyFormatter, and the period from the DateFormatter. The
 * four colours are resolved from the Context once, at construction, and reused for every deal. The
 * deal's trend decides both the rotation value and the trend colour, while the won flag decides
 * the result colour.
 */
package com.solritra.broker.dealitem

import android.content.Context
import androidx.core.content.ContextCompat
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.activedeal.HistoryDealVo
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.ui.DateFormatter
import com.solritra.tournaments.R
import java.util.Date

class HistoryDealItemMapper(
    context: Context,
    private val tabManager: AssetManager,
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: CurrencyFormatter,
) {
    private val greenColor = ContextCompat.getColor(context, R.color.colorGreenBright)
    private val redColor = ContextCompat.getColor(context, R.color.colorRedRose)
    private val yellowColor = ContextCompat.getColor(context, R.color.colorBrandYellow)
    private val whiteColor = ContextCompat.getColor(context, R.color.colorWhiteShell)

    fun toItem(deal: DealBase): DealItem {
        // The icon lookup can return null, in which case the row gets a null URL.
        val icon = tabManager.getAssetIcon(deal.assetRic)
        return HistoryDealVo(
            deal.id,
            icon?.url,
            deal.assetName,
            formatAmount(deal),
            formatIncome(deal),
            resultColor(deal),
            formatPeriod(deal.createdAt, deal.finishedAt),
            trendRotation(deal),
            deal.dealRate.toString(),
            trendColor(deal)
        )
    }

    /**
     * Start and finish are each written as a date and a medium time joined by an en quad space,
     * with the two halves separated by a prolonged-sound mark.
     */
    private fun formatPeriod(from: Date, till: Date): String =
        String.format(
            "%s\u2000%s \u30fc %s\u2000%s",
            dateFormatter.formatDateTime(from),
            dateFormatter.formatTimeMedium(from),
            dateFormatter.formatDateTime(till),
            dateFormatter.formatTimeMedium(till)
        )

    /**
     * CFD deals get the formatted currency amount followed by " ×" and the leverage, so a leverage
     * of 5 appends " ×5". Tournament deals discard the currency text and use formatTugrik instead.
     * Any other deal keeps formatCurrency.
     */
    private fun formatAmount(dealBase: DealBase): String {
        var amount = moneyFormatter.formatCurrency(dealBase.amount)
        if (dealBase is DealCfd) {
            amount = String.format("%s \u00d7%s", amount, dealBase.leverage)
        } else if (dealBase is DealTournament) {
            amount = moneyFormatter.formatTugrik(dealBase.amount)
        }
        return amount
    }

    private fun formatIncome(dealBase: DealBase): String =
        if (dealBase is DealTournament) moneyFormatter.formatTugrik(dealBase.income)
        else moneyFormatter.formatCurrency(dealBase.income)

    private fun resultColor(dealBase: DealBase): Int = if (dealBase.isWon) yellowColor else whiteColor

    private fun trendColor(dealBase: DealBase): Int = if (dealBase.trend == DealBase.Trend.call) greenColor else redColor

    /**
     * The rotation is in degrees: 0 for a call trend and 180 for any other trend, which matches
     * the green or red choice made in trendColor.
     */
    private fun trendRotation(dealBase: DealBase) = if (dealBase.trend == DealBase.Trend.call) DIRECTION_UP else DIRECTION_DOWN

    companion object {
        private const val DIRECTION_UP = 0F
        private const val DIRECTION_DOWN = 180F
    }
}
