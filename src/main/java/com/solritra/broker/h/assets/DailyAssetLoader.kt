/*
 * Picks the default asset for one trading tool. When isAvailable allows the tool, the first daily
 * asset in that tool's list wins. If none is daily, or the tool has no list, findAvailableAsset
 * supplies the pick. When the tool is unavailable the selection is null.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.trading.AccountManager
import kotlinx.coroutines.CoroutineScope

class DailyAssetLoader(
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
    private fun findDailyAsset(): Asset? {
        return assets[tradingTool]?.firstOrNull { it.daily }
    }

    override val selectedAsset: Asset? get() {
        return if (isAvailable(tradingTool)) {
            return findDailyAsset() ?: findAvailableAsset(tradingTool)
        } else
            null
    }
}
