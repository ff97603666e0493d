/*
 * Looks up one tool's assets by RIC, and gates that lookup with the tool's config flag, the
 * account type and the availability checker. Any failed gate returns null, so callers can fall
 * back to other assets. The asset list, the tool and the collaborators all come from
 * TradingToolAssets.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.trading.AccountManager
import kotlinx.coroutines.CoroutineScope

class EdsToolHandler(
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
    // EDS assets are not offered while a tournament account is active
    override fun findAssetByRic(ric: String?): Asset? {
        return if (tradingToolConfig.isToolEnabled(tradingTool) && !accountTypeManager.isTournament()) {
            // Returns the first asset whose RIC equals the argument and that is tradable for the
            // current account type. A null RIC matches only assets whose RIC is also null, and a
            // tool with no asset list yields null.
            assets[tradingTool]?.firstOrNull { it.ric == ric && assetsEnabledUseCase.isTradableForAccount(it, accountTypeManager.currentType) }
        } else {
            null
        }
    }
}
