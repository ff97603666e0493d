/*
 * Resolves a ric to an asset of this loader's trading tool by the same rule as AssetByRicFinder.
 * It returns the first asset in the tool's list whose ric equals the argument and that is tradable
 * for the current account type. This holds only while the tool is enabled and the account is not a
 * tournament one; otherwise the result is null.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.trading.AccountManager
import kotlinx.coroutines.CoroutineScope

class AssetByRicLoader(
    scope: CoroutineScope,
    assetsRepository: AssetsRepository,
    assetsEnabledUseCase: AssetAvailabilityChecker,
    tradingTool: Config.TradingTool,
    accountTypeManager: AccountManager,
    tradingToolConfig: TradingConfigManager
) : TradingToolAssets(scope, assetsRepository,
    assetsEnabledUseCase, tradingTool, accountTypeManager, tradingToolConfig) {

    override fun findAssetByRic(ric: String?): Asset? {
        return if (tradingToolConfig.isToolEnabled(tradingTool) && !accountTypeManager.isTournament())
            assets[tradingTool]?.find { asset ->
                asset.ric == ric && assetsEnabledUseCase.isTradableForAccount(asset, accountTypeManager.currentType)
            }
        else
            null
    }
}
