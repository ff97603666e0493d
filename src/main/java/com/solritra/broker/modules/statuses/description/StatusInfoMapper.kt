/*
 * Builds the display strings for one status tier. Only the threshold comes from the given Status
 * and is formatted as money. Asset count, withdrawal period, yield and bonus come from fixed
 * per-tier constants. Feature rows show either a localized, capitalized yes or a double dash.
 */
package com.solritra.broker.modules.statuses.description

import android.content.Context
import com.solritra.broker.data.types.Status
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.tournaments.R

class StatusInfoMapper(private val context: Context,
                       private val moneyFormatter: CurrencyFormatter) {

    /**
     * Resolved once, when the mapper is constructed, so it reflects the resources in effect at
     * that moment.
     */
    private val yesText = context.getString(R.string.yes).capitalize()

    fun toGoldInfo(status: Status): StatusInfoVO = StatusInfoVO(
            status = "gold".capitalize(),
            statusThreshold = formatThreshold(status.threshold),
            assetsCount = HARDCODED_GOLD_ASSETS_COUNT.toString(),
            withdrawalPeriod = formatDuration(HARDCODED_GOLD_WITHDRAWAL_PERIOD, R.string.hours),
            yieldPercents = formatPercent(HARDCODED_GOLD_YIELD),
            bonusPercents = formatPercent(HARDCODED_GOLD_BONUS),
            investmentInsurance = yesText,
            tradingStrategies = yesText,
            personalManager = yesText,
            individualOffers = DATA_NOT_AVAILABLE
    )

    /**
     * Standard is the only tier whose withdrawal period uses the days unit, and all four of its
     * feature rows show the dash.
     */
    fun toStandardInfo(status: Status): StatusInfoVO = StatusInfoVO(
            status = "standard".capitalize(),
            statusThreshold = formatThreshold(status.threshold),
            assetsCount = HARDCODED_STANDARD_ASSETS_COUNT.toString(),
            withdrawalPeriod = formatDuration(HARDCODED_STANDARD_WITHDRAWAL_PERIOD, R.string.days),
            yieldPercents = formatPercent(HARDCODED_STANDARD_YIELD),
            bonusPercents = formatPercent(HARDCODED_STANDARD_BONUS),
            investmentInsurance = DATA_NOT_AVAILABLE,
            tradingStrategies = DATA_NOT_AVAILABLE,
            personalManager = DATA_NOT_AVAILABLE,
            individualOffers = DATA_NOT_AVAILABLE
    )

    /**
     * VIP is fully upper-cased, while the other tiers only capitalize the first letter, giving
     * "VIP" next to "Gold" and "Standard".
     */
    fun toVipInfo(status: Status): StatusInfoVO = StatusInfoVO(
            status = "vip".toUpperCase(),
            statusThreshold = formatThreshold(status.threshold),
            assetsCount = HARDCODED_VIP_ASSETS_COUNT.toString(),
            withdrawalPeriod = formatDuration(HARDCODED_VIP_WITHDRAWAL_PERIOD, R.string.hours),
            yieldPercents = formatPercent(HARDCODED_VIP_YIELD),
            bonusPercents = formatPercent(HARDCODED_VIP_BONUS),
            investmentInsurance = yesText,
            tradingStrategies = yesText,
            personalManager = yesText,
            individualOffers = yesText
    )

    private fun formatThreshold(threshold: Long): String = moneyFormatter.formatAdaptive(threshold)

    /**
     * Joins the number and the unit with a single space. For example, standard's 3 with
     * R.string.days gives 3, a space, then the localized days text.
     */
    private fun formatDuration(amount: Int, unitRes: Int): String {
        return String.format("%s %s", amount, context.getString(unitRes))
    }

    /**
     * Appends a literal percent sign, so 86 becomes "86%". The sign is passed as an argument, so
     * the format string needs no escaped percent.
     */
    private fun formatPercent(value: Int): String {
        return String.format("%s%s", value.toString(), PERCENT)
    }

    /**
     * Each group lists the gold, standard and vip values. Withdrawal periods count hours for gold
     * and vip and days for standard.
     */
    companion object {
        private const val HARDCODED_GOLD_ASSETS_COUNT = 38
        private const val HARDCODED_STANDARD_ASSETS_COUNT = 35
        private const val HARDCODED_VIP_ASSETS_COUNT = 45

        private const val HARDCODED_GOLD_WITHDRAWAL_PERIOD = 24
        private const val HARDCODED_STANDARD_WITHDRAWAL_PERIOD = 3
        private const val HARDCODED_VIP_WITHDRAWAL_PERIOD = 4

        private const val HARDCODED_GOLD_YIELD = 86
        private const val HARDCODED_STANDARD_YIELD = 85
        private const val HARDCODED_VIP_YIELD = 86

        private const val HARDCODED_GOLD_BONUS = 90
        private const val HARDCODED_STANDARD_BONUS = 80
        private const val HARDCODED_VIP_BONUS = 100

        private const val PERCENT = "%"

        private const val DATA_NOT_AVAILABLE = "--"
    }
}
