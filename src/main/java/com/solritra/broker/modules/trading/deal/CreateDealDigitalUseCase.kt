package com.solritra.broker.modules.trading.deal

import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealDORequest
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.modules.trading.binary.strike.IntValueHolder
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.TimeSlotManager
import java.util.concurrent.TimeUnit

class CreateDealDigitalUseCase(
    private val tabManager: AssetManager,
    private val accountTypeManager: AccountManager,
    private val expirationsManager: TimeSlotManager,
    private val dealsManager: DealsManager,
    private val strikeRepository: IntValueHolder
) {

    fun placeDigitalDeal(trend: DealBase.Trend, amount: Long, asset: AssetDigital) {

        // A disabled asset makes the call return without sending anything or signalling the
        // caller.
        if (tabManager.isAssetEnabled(asset)) {
            val request: PhoenixCreateDealDORequest = buildDigitalRequest(asset.ric, trend, amount)
            dealsManager.sendDigitalDealCreate(request)
        }
    }

    /**
     * asset is the ric, passed into the request unchanged.
     */
    private fun buildDigitalRequest(asset: String, trend: DealBase.Trend, amount: Long): PhoenixCreateDealDORequest {
        // The strike is read from the holder at build time, so it is whatever value is current
        // when the deal is placed. expireAt divides the slot start in milliseconds by 1000,
        // dropping any fraction of a second.
        return PhoenixCreateDealDORequest(
                topicName = TopicType.DO.toString(),
                assetRic = asset,
                dealType = accountTypeManager.getCurrentType(),
                amount = amount,
                trend = trend,
                expireAt = expirationsManager.selectedSlot.startTime.time / MILLIS_PER_SECOND,
                strike = strikeRepository.getValue()
        )
    }

    companion object {
        private val MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1)
    }

}
