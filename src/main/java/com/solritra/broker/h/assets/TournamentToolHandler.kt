/*
 * Looks up the tournament tool's assets by RIC, returning null whenever the tool is disabled in
 * config. Otherwise it returns the first matching asset tradable for the current account type.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.trading.AccountManager
import kotlinx.coroutines.CoroutineScope

class TournamentToolHandler(
    scope: CoroutineScope,
    assetsRepository: AssetsRepository,
    assetsEnabledUseCase: AssetAvailabilityChecker,
    tradingTool: Config.TradingTool,
    accountTypeManager: AccountManager,
    tradingToolConfig: TradingConfigManager,
) : TradingToolAssets(
    scope,
    assetsRepository,
    assetsEnabledUseCase,
    tradingTool,
    accountTypeManager,
    tradingToolConfig
) {
    override fun findAssetByRic(ric: String?): Asset? {
        // Unlike EdsToolHandler, the account type is not checked here, because TradingToolManager
        // selects this tool only for tournament accounts.
        return if (tradingToolConfig.isToolEnabled(tradingTool)) {
            // A null RIC matches only assets whose RIC is null, and a missing list gives null.
            assets[tradingTool]?.firstOrNull { it.ric == ric && assetsEnabledUseCase.isTradableForAccount(it, accountTypeManager.currentType) }
        } else {
            null
        }
    }

}
