/*
 * Entry point for placing a deal on the currently selected asset, routing it to the use case that
 * matches the asset's type. placeDeal first checks whether an upgrade is required and, if so,
 * shows a popup instead of trading. Otherwise it rejects amounts above the balance with
 * TradingException and dispatches only when the asset is enabled and no timer is running.
 * dispatchDeal then reads the selected asset again, requires the chart to be ready, and picks the
 * binary, tournament or digital use case by the asset's runtime type.
 */
package com.solritra.broker.modules.trading.deal

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.h.assets.LoadStateHolder
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusUseCase
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager

class DealPlacer(
    private val chartStateRepository: LoadStateHolder,
    private val tabManager: AssetManager,
    private val accountTypeManager: AccountManager,
    private val createDealBinUseCase: CreateDealBinUseCase,
    private val createDealTournamentUseCase: CreateDealTournamentUseCase,
    private val createDealDigitalUseCase: CreateDealDigitalUseCase,
    private val upgradeStatusUseCase: UpgradeStatusUseCase
) {

    private fun dispatchDeal(trend: DealBase.Trend, amount: Long) {
        // The asset is looked up again instead of being passed in, so it is whatever sits at index
        // 0 now; a null ends the call.
        val asset: Asset? = tabManager.getSelectedAsset(0)
        asset?.let {
            if (isChartReady()) {
                // The first matching branch wins, and an asset of any other type falls through
                // with no deal placed.
                when (asset) {
                    is AssetBin -> {
                        createDealBinUseCase.placeBinDeal(trend, amount, asset)
                    }
                    is AssetTournament -> {
                        createDealTournamentUseCase.placeTournamentDeal(trend, asset, amount)
                    }
                    is AssetDigital -> {
                        createDealDigitalUseCase.placeDigitalDeal(trend, amount, asset)
                    }
                }
            }
        }
    }

    @Throws(TradingException::class)
    fun placeDeal(trend: DealBase.Trend, amount: Long) {
        // With no selected asset the call returns with no popup and no exception.
        val asset: Asset = tabManager.getSelectedAsset(0) ?: return
        if (isBlockedByUpgrade(asset)) {
            upgradeStatusUseCase.showUpgradePopup()
        } else {
            when {
                // The balance check comes before the enabled and timer check, so an over-balance
                // amount throws even for a disabled asset. An amount equal to the balance passes,
                // for example 100 against a balance of 100.
                isAmountAboveBalance(amount) -> {
                    throw TradingException()
                }
                // If the asset is disabled or a timer is running, no deal is placed and nothing is
                // signalled.
                tabManager.isAssetEnabled(asset) && !tabManager.isTimerRunning() -> {
                    dispatchDeal(trend, amount)
                }
            }
        }
    }

    private fun isBlockedByUpgrade(asset: Asset): Boolean {
        return upgradeStatusUseCase.isUpgradeRequired(asset)
    }

    private fun isAmountAboveBalance(amount: Long) = amount > accountTypeManager.balance

    /**
     * Every state other than ASSET_ERROR and LOADING counts as ready.
     */
    private fun isChartReady() =
        chartStateRepository.state != LoadStateHolder.LoadState.ASSET_ERROR &&
                chartStateRepository.state != LoadStateHolder.LoadState.LOADING


}
