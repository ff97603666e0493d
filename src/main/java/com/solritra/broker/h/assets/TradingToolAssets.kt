/*
 * Answers which asset of one trading tool to offer, reading a tool-to-assets map. A coroutine
 * launched at construction replaces that map on every emission of the repository's flow. Until the
 * first emission the lateinit map is unset, so any lookup before then throws. A tool counts as
 * available when config enables it and its list is not empty. Per-asset lookups also require the
 * asset to be tradable for the current account type.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.Config.TradingTool
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import java.security.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

open class TradingToolAssets(
    scope: CoroutineScope,
    assetsRepository: AssetsRepository,
    protected val assetsEnabledUseCase: AssetAvailabilityChecker,
    protected val tradingTool: Config.TradingTool,
    protected val accountTypeManager: AccountManager,
    protected val tradingToolConfig: TradingConfigManager
) {
    protected lateinit var assets: Map<TradingTool, List<Asset>>

    init {
        scope.launch {
            assetsRepository.toolsFlow().collect {
                assets = it
            }
        }
    }

    open val defaultAsset: Asset?
        get() = if (isAvailable(tradingTool)) getFirstAsset(tradingTool) else null

    open val selectedAsset: Asset?
        get() = if (isAvailable(tradingTool)) findAvailableAsset(tradingTool) else null

    open fun findAssetByRic(ric: String?): Asset? {
        // Unlike findAvailableAsset, this checks that the tool is enabled before searching.
        if (!tradingToolConfig.isToolEnabled(tradingTool)) return null
        return assets[tradingTool]
            ?.find { asset ->
                asset.ric == ric
                        && assetsEnabledUseCase.isTradableForAccount(asset, accountTypeManager.currentType)
            }
    }

    fun getFirstAsset(tradingTool: TradingTool): Asset? {
        return assets[tradingTool]?.firstOrNull()
    }

    fun hasNoAssets(tradingTool: TradingTool): Boolean =
        when (tradingTool) {
            TradingTool.OPTION, TradingTool.DIGITAL, TradingTool.CFD, TradingTool.EDS, TradingTool.TOURNAMENT ->
                assets[tradingTool]?.size == 0
            else -> throw InvalidParameterException("Unsupported trading platform")
        }

    fun isAvailable(tradingTool: TradingTool): Boolean {
        return tradingToolConfig.isToolEnabled(tradingTool) && !hasNoAssets(tradingTool)
    }

    fun findAvailableAsset(tradingTool: TradingTool): Asset? {
        return assets[tradingTool]
            ?.find { asset ->
                assetsEnabledUseCase.isTradableForAccount(asset, accountTypeManager.currentType)
            }
    }
}
