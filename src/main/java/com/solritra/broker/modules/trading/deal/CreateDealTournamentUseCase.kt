/*
 * Sends tournament deal creation requests, reusing the binary request type with a tournament id
 * added. placeTournamentDeal checks that the asset is enabled and updates the daily counters. It
 * then resolves the id, builds a BIN-topic request and hands it to the deals manager's tournament
 * path. Apart from the id, the request fields are filled the same way as for an ordinary binary
 * deal.
 */
package com.solritra.broker.modules.trading.deal

import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealBinRequest
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.DemoBonusManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.trading.TimeSlotManager
import java.util.concurrent.TimeUnit

class CreateDealTournamentUseCase(
    private val tabManager: AssetManager,
    private val alertManager: DemoBonusManager,
    private val timeLoader: ServerTimeRequest,
    private val expirationsManager: TimeSlotManager,
    private val accountTypeManager: AccountManager,
    private val dealsManager: DealsManager
) {

    fun placeTournamentDeal(trend: DealBase.Trend, asset: AssetTournament, amount: Long) {

        if (tabManager.isAssetEnabled(asset)) {
            // The counters are updated before the id lookup, so if the lookup below throws, the
            // counters have already changed but no request is sent.
            alertManager.updateDailyCounters()
            // The id comes from getUserId; a null result throws IllegalStateException through
            // error, which propagates to the caller.
            val tourId = accountTypeManager.getUserId() ?: error("Tournament id is not found!")
            val request: PhoenixCreateDealBinRequest = buildTournamentRequest(asset.ric, trend, amount, tourId)
            dealsManager.sendTournamentDealCreate(request)
        }
    }

    private fun buildTournamentRequest(asset: String, trend: DealBase.Trend, amount: Long, tournamentId: Long):
            PhoenixCreateDealBinRequest {
        // createdAt is in server milliseconds and expireAt in whole seconds, for example a slot
        // start of 61_999 ms gives 61. The option type comes from the active expiration config, as
        // for binary deals.
        return PhoenixCreateDealBinRequest(
            topicName = TopicType.BIN.toString(),
            asset = asset,
            createdAt = timeLoader.getServerTimeMillis(),
            expireAt = expirationsManager.selectedSlot.startTime.time / MILLIS_PER_SECOND,
            optionType = expirationsManager.getActiveConfig().type,
            amount = amount,
            trend = trend,
            balanceType = accountTypeManager.getCurrentType(),
            tournamentId = tournamentId
        )
    }

    companion object {
        private val MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1)
    }

}
