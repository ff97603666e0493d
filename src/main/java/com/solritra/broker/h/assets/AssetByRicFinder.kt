/*
 * Looks up an asset by its ric within the list that TradingToolAssets holds for one trading tool.
 * A match is returned only while the tool is enabled in the trading config and the current account
 * is not a tournament account. The asset must also be tradable for the current account type.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.trading.AccountManager
import kotlinx.coroutines.CoroutineScope

class AssetByRicFinder(
    scope: CoroutineScope,
    assetsRepository: AssetsRepository,
    assetsEnabledUseCase: AssetAvailabilityChecker,
    tradingTool: Config.TradingTool,
    accountTypeManager: AccountManager,
    tradingToolConfig: TradingConfigManager
) : TradingToolAssets(
    scope,
    assetsRepository,
    assetsEnabledUseCase,
    tradingTool,
    accountTypeManager,
    tradingToolConfig
) {

    override fun findAssetByRic(ric: String?): Asset? {
        return if (tradingToolConfig.isToolEnabled(tradingTool) && !accountTypeManager.isTournament()) {
            // A missing list for the tool gives null, and a null ric matches only assets whose ric
            // is null.
            assets[tradingTool]?.find { asset ->
                asset.ric == ric && assetsEnabledUseCase.isTradableForAccount(asset, accountTypeManager.currentType)
            }
        } else {
            null
        }
    }
}
