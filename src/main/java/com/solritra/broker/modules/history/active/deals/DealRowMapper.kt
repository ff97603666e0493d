/*
 * Turns active deals of each trading kind into display rows, formatting money, percentages and
 * times for the history lists. toItems sends each deal to a converter for its kind, and each
 * converter fills the row with values from the shared helpers. Time-based values use the server
 * clock from timeLoader rather than the device clock, so they change between calls. Asset details
 * and icons come from the AssetManager.
 */
package com.solritra.broker.modules.history.active.deals

import android.content.Context
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.ui.DateFormatter
import com.solritra.tournaments.R
import java.security.InvalidParameterException
import java.util.Date
import java.util.Locale

class DealRowMapper(
    context: Context,
    private val tabManager: AssetManager,
    private val moneyFormatter: CurrencyFormatter,
    private val dateFormatter: DateFormatter,
    private val timeLoader: ServerTimeRequest
) {
    /**
     * The three labels are read from resources once in init, so the Context is not kept after
     * construction.
     */
    private val tpAbbreviation: String
    private val slAbbreviation: String
    private val secLabel: String

    init {
        tpAbbreviation = context.getString(R.string.tp_abbreviation)
        slAbbreviation = context.getString(R.string.sl_abbreviation)
        secLabel = context.getString(R.string.sec)
    }

    /**
     * The output keeps the input order and has one row per deal. Any deal subtype without a branch
     * throws InvalidParameterException, which stops the whole list.
     */
    fun toItems(deals: List<DealBase>): List<ActiveDeal> {
        val items = mutableListOf<ActiveDeal>()
        var deal: ActiveDeal

        deals.forEach {
            deal = when (it) {
                is DealBin -> toBinItem(it)
                is DealDigital -> toDigitalItem(it)
                is DealTournament -> toTournamentItem(it)
                is DealCfd -> toCfdItem(it)
                is DealEds -> toEdsItem(it)
                else -> throw InvalidParameterException()
            }
            items.add(deal)
        }
        return items
    }

    private fun toBinItem(deal: DealBin): ActiveDeal {
        return BinaryDeal(
            deal.id,
            deal.assetRic,
            deal.assetName,
            moneyFormatter.formatAccount(deal.amount),
            getAssetIconUrl(deal.assetRic),
            deal.trend,
            deal.dealRate.toString(),
            0,
            moneyFormatter.formatAccount(deal.win),
            deal.win > 0,
            deal.finishedAt.hasFinished(),
            formatRemaining(deal.finishedAt),
            calcProgress(deal.openQuoteCreatedAt, deal.finishedAt)
        )
    }

    private fun toDigitalItem(deal: DealDigital): ActiveDeal {
        return DigitalDeal(
            deal.id,
            deal.assetRic,
            deal.assetName,
            moneyFormatter.formatAccount(deal.amount),
            getAssetIconUrl(deal.assetRic),
            deal.trend,
            deal.dealRate.toString(),
            4,
            moneyFormatter.formatAccount(deal.win),
            deal.win > 0,
            deal.finishedAt.hasFinished(),
            formatRemaining(deal.finishedAt),
            calcProgress(deal.openQuoteCreatedAt, deal.finishedAt),
            isDigitalClosed(deal),
            moneyFormatter.formatCurrency(deal.closeIncome)
        )
    }

    private fun toTournamentItem(deal: DealTournament): ActiveDeal {
        return TournamentDeal(
            deal.id,
            deal.assetRic,
            deal.assetName,
            moneyFormatter.formatAccount(deal.amount),
            getAssetIconUrl(deal.assetRic),
            deal.trend,
            deal.dealRate.toString(),
            4,
            moneyFormatter.formatAccount(deal.win),
            deal.win > 0,
            deal.finishedAt.hasFinished(),
            formatRemaining(deal.finishedAt),
            calcProgress(deal.openQuoteCreatedAt, deal.finishedAt),
            false,
            ""
        )
    }

    /**
     * The amount uses the compact format, unlike the other kinds. Profit is shown when income is
     * greater than amount. The next flag is set when income exactly equals amount.
     */
    private fun toCfdItem(deal: DealCfd): ActiveDeal {
        return CfdDeal(
            deal.id,
            deal.assetRic,
            deal.assetName,
            moneyFormatter.formatCompact(deal.amount),
            getAssetIconUrl(deal.assetRic),
            deal.trend,
            deal.dealRate.toString(),
            1,
            moneyFormatter.formatCurrency(deal.income),
            deal.income > deal.amount,
            deal.income == deal.amount,
            deal.tool.value,
            deal.leverage.toString(),
            formatTakeProfit(deal.takeProfitPct),
            formatStopLoss(deal.stopLossPct),
            clampPercent(deal.getTakeProfitLimit()),
            clampPercent(deal.getStopLossLimit())
        )
    }

    private fun toEdsItem(deal: DealEds): ActiveDeal {
        return EdsDeal(
            deal.id,
            deal.assetRic,
            deal.assetName,
            moneyFormatter.formatAccount(deal.amount),
            getAssetIconUrl(deal.assetRic),
            formatProfitPct(deal.profitPct),
            7,
            moneyFormatter.formatCurrency(deal.income),
            deal.income > deal.amount,
            formatElapsed(deal.createdAt)
        )
    }

    /**
     * The result is true only when the digital asset is found, allows closing by the user
     * (userClose), and the deal reports it can close at the current server time. An asset that is
     * missing or of another type gives false.
     */
    private fun isDigitalClosed(deal: DealDigital): Boolean {
        val asset = findAsset(Config.TradingTool.DIGITAL, deal.assetRic)
        val canCloseDeal = (asset as? AssetDigital)?.userClose ?: false
        return canCloseDeal && deal.isDealClose(timeLoader.getServerTimeMillis())
    }

    /**
     * The finish counts as reached when the server time equals the finish time, not only after it.
     */
    private fun Date.hasFinished(): Boolean {
        return timeLoader.getServerTimeMillis() >= time
    }

    /**
     * The percent is cut to an Int toward zero, so 12.9 shows as "+12%" after the label and two
     * spaces.
     */
    private fun formatTakeProfit(percent: Double): String {
        return String.format(Locale.getDefault(), "%s  %c%d%%", tpAbbreviation, '+', percent.toInt())
    }

    /**
     * Uses the Unicode minus sign instead of a hyphen. For example, 7.6 becomes "−7%" after the
     * label.
     */
    private fun formatStopLoss(percent: Double): String {
        return String.format(Locale.getDefault(), "%s  %c%d%%", slAbbreviation, '\u2212', percent.toInt())
    }

    /**
     * No locale is given, so the default formatting locale picks the decimal mark. A profit of 1.5
     * gives "1.500% ∕ " followed by the seconds label.
     */
    private fun formatProfitPct(profit: Double): String {
        return String.format("%.3f%s%s", profit, "% \u2215 ", secLabel)
    }

    private fun formatRemaining(finishedAt: Date): String {
        return finishedAt.toProgress()
    }

    /**
     * The time since creation is wrapped in a Date only so that formatTimeSeconds can format it as
     * a duration.
     */
    private fun formatElapsed(creationDate: Date): String {
        val elapsed = Date(timeLoader.getServerTimeMillis() - creationDate.time)
        return dateFormatter.formatTimeSeconds(elapsed)
    }

    private fun findAsset(type: Config.TradingTool, ric: String): Asset? {
        return tabManager.findAsset(type, ric)
    }

    /**
     * Returns null when the manager has no icon for this ric.
     */
    private fun getAssetIconUrl(ric: String): String? {
        return tabManager.getAssetIcon(ric)?.url
    }

    // Share of the deal's duration still left, in percent.
    private fun calcProgress(openedAt: Date, finishedAt: Date): Int {
        val end = finishedAt.time - timeLoader.getServerTimeMillis()
        val total = finishedAt.time - openedAt.time
        return ((end * 100) / total).toInt()
    }

    /**
     * Sets a floor of 5 on the limit percent with no upper bound, so 2 becomes 5 and 40 stays 40.
     */
    private fun clampPercent(percent: Int): Int {
        return Math.max(5, percent)
    }

    /**
     * Formats the time left until this Date as a duration from the server time. Once the Date has
     * passed, the difference is negative.
     */
    private fun Date.toProgress(): String {
        val diff = Date(time - timeLoader.getServerTimeMillis())
        return dateFormatter.formatTimeSeconds(diff)
    }

    companion object
}
