/*
 * Builds and sends a binary-option deal creation request for the selected asset. placeBinDeal
 * first asks the asset manager whether the asset is allowed for the option type of the active
 * expiration config. Only if it is does it update the demo bonus daily counters, build the request
 * and hand it to the deals manager. The request combines the asset ric, the current server time,
 * the selected time slot's start as expiry and the current account type.
 */
package com.solritra.broker.modules.trading.deal

import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealBinRequest
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.DemoBonusManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.trading.TimeSlotManager
import java.util.concurrent.TimeUnit

class CreateDealBinUseCase(
    private val tabManager: AssetManager,
    private val expirationsManager: TimeSlotManager,
    private val alertManager: DemoBonusManager,
    private val timeLoader: ServerTimeRequest,
    private val accountTypeManager: AccountManager,
    private val dealsManager: DealsManager
) {

    fun placeBinDeal(trend: DealBase.Trend, amount: Long, asset: AssetBin) {

        // If the asset is not allowed for the current option type, the call returns silently: no
        // counters change and nothing is sent.
        if (tabManager.isAssetAllowed(asset, getOptionType())) {
            alertManager.updateDailyCounters()

            val request: PhoenixCreateDealBinRequest = buildBinRequest(asset.ric, trend, amount)
            dealsManager.sendBinDealCreate(request)
        }
    }

    private fun buildBinRequest(asset: String, trend: DealBase.Trend, amount: Long): PhoenixCreateDealBinRequest {
        // createdAt stays in server milliseconds, while expireAt turns the slot start from
        // milliseconds into whole seconds by integer division. For example, a start of 90_500 ms
        // gives 90. The option type is read from the active config again here rather than reused
        // from the check.
        return PhoenixCreateDealBinRequest(
            topicName = TopicType.BIN.toString(),
            asset = asset,
            createdAt = timeLoader.getServerTimeMillis(),
            expireAt = expirationsManager.selectedSlot.startTime.time / MILLIS_PER_SECOND,
            optionType = expirationsManager.getActiveConfig().type,
            amount = amount,
            trend = trend,
            balanceType = accountTypeManager.getCurrentType()
        )
    }

    /**
     * This is the same config lookup used when building the request, so the allowance check and
     * the request use the same source.
     */
    private fun getOptionType(): DealBin.OptionType {
        return expirationsManager.getActiveConfig().type
    }

    companion object {
        private val MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1)
    }

}
