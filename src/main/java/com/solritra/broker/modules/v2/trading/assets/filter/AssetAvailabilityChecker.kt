/*
 * Decides whether an asset should be listed or traded for a given account. isActiveForAccount
 * checks only the asset's active flag and whether the account is in its balance type set.
 * isTradableForAccount makes the same check and then adds a check for each asset type. Binary
 * assets go through isOptionTypeAvailable, using the option type of the TimeSlotManager's active
 * config. The other supported types go through isAssetEnabledByScheduleAndRate. Both paths end in
 * isInTradingSchedule, which reads the server time on every call, and any other asset type throws
 * InvalidParameterException.
 */
package com.solritra.broker.modules.v2.trading.assets.filter

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.trading.TimeSlotManager
import java.security.InvalidParameterException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AssetAvailabilityChecker(
    private val expirationsManager: TimeSlotManager,
    private val timeLoader: ServerTimeRequest
) {
    companion object {
        /**
         * "EEE" with the English locale gives short weekday names, and the UTC zone keeps the
         * weekday independent of the device's time zone.
         */
        private val sDayFormat = SimpleDateFormat("EEE", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    /**
     * Neither the schedule nor any payment rate is checked here, so an asset outside its trading
     * hours still passes.
     */
    fun isActiveForAccount(asset: Asset, account: String): Boolean = asset.active && asset.balanceTypeSet.contains(account)

    fun isTradableForAccount(asset: Asset, account: String): Boolean =
        when (asset) {
            is AssetBin -> {
                when {
                        // For binary assets only the rate of the active option type counts: with a
                        // binary config, paymentRateBinary 0 gives false even if paymentRateTurbo
                        // is 80.
                        asset.active && asset.hasBalanceType(account) ->
                        isOptionTypeAvailable(asset, expirationsManager.activeConfig.type)

                    else -> false
                }
            }

            is AssetDigital, is AssetTournament, is AssetCfd, is AssetEds -> {
                when {
                        asset.active && asset.hasBalanceType(account)
                        && isAssetEnabledByScheduleAndRate(asset) -> true

                    else -> false
                }
            }

            else -> throw InvalidParameterException("Unsupported asset type ")
        }

    /**
     * tradingNow is computed before the type switch, so the schedule lookup runs even for a type
     * that then throws.
     */
    fun isAssetEnabledByScheduleAndRate(asset: Asset): Boolean {
        val tradingNow = asset.isInTradingSchedule
        return when (asset) {
            is AssetBin -> {
                (tradingNow && (asset.paymentRateBinary != 0 || asset.paymentRateTurbo != 0))
            }

            is AssetDigital -> tradingNow && asset.minRiskfulProfitRate != 0
            is AssetTournament -> tradingNow && (asset.paymentRateBinary != 0 || asset.paymentRateTurbo != 0)
            is AssetCfd, is AssetEds -> tradingNow
            else -> throw InvalidParameterException("Unknown asset type")
        }
    }

    fun isOptionTypeAvailable(asset: AssetBin, optionType: DealBin.OptionType): Boolean {
        // An option type other than binary or turbo skips both rate tests and depends on the
        // schedule alone.
        val binaryUnavailable: Boolean = (optionType == DealBin.OptionType.binary && asset.paymentRateBinary == 0)
        val turboUnavailable: Boolean = (optionType == DealBin.OptionType.turbo && asset.paymentRateTurbo == 0)
        return !binaryUnavailable && !turboUnavailable && asset.isInTradingSchedule
    }

    // The schedule is keyed by the lower-cased UTC weekday; the interval is checked against the UTC "HH:mm" time.
    private val Asset.isInTradingSchedule: Boolean
        get() {
            if (active) {
                // The lowercased weekday must match the schedule's key exactly, for example "mon".
                val day = sDayFormat.format(timeLoader.serverTimeMillis).lowercase(Locale.getDefault())
                val time = timeFormat.format(timeLoader.serverTimeMillis)
                // A weekday with no schedule entry counts as not trading.
                if (schedule.containsKey(day)) {
                    return schedule[day]?.isTimeInInterval(time) ?: false
                }
            }
            return false
        }

    private fun Asset.hasBalanceType(account: String): Boolean {
        return balanceTypeSet.contains(account)
    }
}
