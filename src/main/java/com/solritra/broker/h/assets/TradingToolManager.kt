/*
 * Builds one handler per trading tool at construction and keeps them in a map that is not changed
 * afterwards. getSelectedAsset uses the handlers to resolve the current asset. selectAsset writes
 * the RIC and tool that getSelectedAsset later reads back from preferences. If no stored choice
 * resolves, the lookup falls back step by step to selected and default assets, across tools.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.Config.TradingTool
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.common.AppPreferences
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.trading.AccountManager
import java.security.InvalidParameterException
import kotlinx.coroutines.CoroutineScope

class TradingToolManager(
    private val scope: CoroutineScope,
    private val preferences: AppPreferences,
    private val assetsRepository: AssetsRepository,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
    private val accountTypeManager: AccountManager,
    private val tradingToolConfig: TradingConfigManager,
) {

    /**
     * mutableMapOf keeps insertion order, so the cross-tool searches below scan tools in
     * tradingToolValues order.
     */
    private val handlers = mutableMapOf<TradingTool, TradingToolAssets>()

    init {
        initHandlers()
    }

    private fun initHandlers() {
        // Any tool in tradingToolValues that createHandler does not cover throws
        // InvalidParameterException, so the constructor fails.
        TradingTool.tradingToolValues.forEach { handlers[it] = createHandler(it) }
    }

    // A tournament account always uses the tournament tool; otherwise the stored tool,
    // or the first enabled one when nothing is stored
    private fun findSelectedTool(): TradingTool? {
        val selectedTool = preferences.getTradingTool()
        return if (accountTypeManager.isTournament()) {
            TradingTool.TOURNAMENT
        } else if (selectedTool == null) {
            // The first enabled tool in list order wins, and null means no tool is enabled.
            TradingTool.tradingToolValues.find { tradingToolConfig.isToolEnabled(it) }
        } else {
            // A stored value that matches no tool gives null, and getSelectedAsset then skips the
            // direct and same-tool lookups.
            TradingTool.tradingToolValues.find { it.value == selectedTool }
        }
    }

    private fun findAssetFromOtherTool(tool: Config.TradingTool?): Asset? {
        // When tool is null, every handler qualifies, and the first one with a selected asset
        // wins.
        val otherTradingToolHandler = handlers.entries.find { it.key != tool && it.value.selectedAsset != null }
        return otherTradingToolHandler?.value?.selectedAsset
    }

    private fun findDefaultAsset(tool: Config.TradingTool?): Asset? {
        return if (tool == null) null else handlers[tool]?.defaultAsset
    }

    private fun findPreferredAsset(tool: Config.TradingTool?): Asset? {
        return if (tool == null) null else handlers[tool]?.selectedAsset
    }

    fun isToolEnabled(tradingTool: Config.TradingTool): Boolean {
        // A tool without a handler counts as disabled.
        return handlers[tradingTool]?.isAvailable(tradingTool) == true
    }

    fun selectAsset(asset: Asset) {
        // The stored tool comes from the asset, but findSelectedTool ignores it while the account
        // is a tournament account.
        val selectedTool = TradingTool.getTradingToolByAsset(asset)
        preferences.setAssetRic(asset.ric)
        preferences.setTradingTool(selectedTool)
    }

    private fun createHandler(tool: TradingTool): TradingToolAssets {
        return when (tool) {
            TradingTool.OPTION -> DailyAssetLoader(scope, assetsRepository, assetsEnabledUseCase, tool, accountTypeManager, tradingToolConfig)
            TradingTool.DIGITAL -> AssetByRicFinder(scope, assetsRepository, assetsEnabledUseCase, tool, accountTypeManager, tradingToolConfig)
            TradingTool.CFD -> AssetByRicLoader(scope, assetsRepository, assetsEnabledUseCase, tool, accountTypeManager, tradingToolConfig)
            TradingTool.EDS -> EdsToolHandler(scope, assetsRepository, assetsEnabledUseCase, tool, accountTypeManager, tradingToolConfig)
            TradingTool.TOURNAMENT -> TournamentToolHandler(scope, assetsRepository, assetsEnabledUseCase, tool, accountTypeManager, tradingToolConfig)
            else -> throw InvalidParameterException()
        }
    }

    // Falls back from the stored asset to the selected ones, then to the default ones
    fun getSelectedAsset(): Asset? {
        val ric = preferences.getAssetRic()
        val tool = findSelectedTool()
        // For example, with a stored RIC of "X" and the tool EDS on a tournament account,
        // TOURNAMENT is used, so "X" is looked up only among tournament assets.
        var asset: Asset? = handlers[tool]?.findAssetByRic(ric)
        // The same tool's selection is tried before any other tool's selection.
        if (asset == null) asset = findPreferredAsset(tool) ?: findAssetFromOtherTool(tool)
        if (asset == null) {
            asset = findDefaultAsset(tool)
            if (asset == null) {
                asset = findAnyAsset(tool)
            }
        }
        return asset
    }

    private fun findAnyAsset(tool: TradingTool?): Asset? {
        // This is the last resort: the first other tool, in map order, that has a default asset.
        val otherTradingToolHandler = handlers.entries.find { it.key != tool && it.value.defaultAsset != null }
        return otherTradingToolHandler?.value?.defaultAsset
    }
}
