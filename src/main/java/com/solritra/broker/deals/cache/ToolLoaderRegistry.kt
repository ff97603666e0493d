/*
 * Builds a fresh request object for each enabled trading tool every time the trading config
 * changes. Every object gets the same profile manager, account manager, error handler and API
 * service. Callers look the object up by tool. The map is empty until the first config change,
 * because init only registers the listener. A feature toggle can add a digital fetcher even when
 * the config leaves DIGITAL disabled.
 */
package com.solritra.broker.deals.cache

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.BatchedDataResponse
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.deals.loaders.bin.BinDealsFetcher
import com.solritra.broker.cfd.deals.CfdDealsFetcher
import com.solritra.broker.digitaldeals.DigitalDealsFetcher
import com.solritra.broker.h.presenter.trade.EdsDealsLoader
import com.solritra.broker.h.presenter.history.TournamentDealsLoader

class ToolLoaderRegistry(
    private val api: ApiService,
    private val authManager: ProfileManager,
    private val accountTypeManager: AccountManager,
    private val tradingToolConfig: TradingConfigManager,
    private val authErrorHandler: ErrorHandler,
    private val featureToggle: FeatureToggle,
) {

    /**
     * Values are typed with wildcards, so getLoader hands back a request whose response is some
     * BaseSingleResponse of BatchedDataResponse, not a concrete type.
     */
    private val loaders = mutableMapOf<Config.TradingTool, SingleResponseRequest<out BaseSingleResponse<out BatchedDataResponse>>>()

    private val toolListener = object : TradingConfigManager.TradingConfigListener {
        override fun onConfigChanged() {
            rebuildLoaders()
        }
    }

    init {
        tradingToolConfig.addListener(toolListener)
    }

    private fun rebuildLoaders() {
        // Every rebuild discards the old instances, so no request object carries state from before
        // a config change.
        loaders.clear()

        // Only tools that isToolEnabled accepts reach the when below; disabled tools get no entry
        // at all.
        Config.TradingTool.tradingToolValues
            .asSequence()
            .filter { tradingToolConfig.isToolEnabled(it) }
            .forEach {
                // An enabled tool other than these five reaches error(), which throws
                // IllegalStateException out of onConfigChanged and leaves only the entries added
                // before it.
                val loader = when (it) {
                    Config.TradingTool.OPTION -> BinDealsFetcher(
                        authManager,
                        accountTypeManager,
                        authErrorHandler,
                        api
                    )
                    Config.TradingTool.DIGITAL -> DigitalDealsFetcher(
                        authManager,
                        accountTypeManager,
                        authErrorHandler,
                        api
                    )
                    Config.TradingTool.TOURNAMENT -> {
                        // This constructor takes the error handler before the account manager, the
                        // reverse of the other four.
                        TournamentDealsLoader(
                            authManager,
                            authErrorHandler,
                            accountTypeManager,
                            api
                        )
                    }
                    Config.TradingTool.CFD -> CfdDealsFetcher(
                        authManager,
                        accountTypeManager,
                        authErrorHandler,
                        api
                    )
                    Config.TradingTool.EDS -> EdsDealsLoader(
                        authManager,
                        accountTypeManager,
                        authErrorHandler,
                        api
                    )
                    else -> error("Unsupported trading tool")
                }

                loaders[it] = loader
            }

        // The digital loader is also added whenever the feature toggle enables it
        if (featureToggle.isDigitalEnabled() && !loaders.containsKey(Config.TradingTool.DIGITAL)) {
            // The containsKey check keeps the config-built instance when DIGITAL is already
            // enabled. For example, with DIGITAL disabled in config but the toggle on, this entry
            // is still the only digital one.
            loaders[Config.TradingTool.DIGITAL] = DigitalDealsFetcher(
                authManager,
                accountTypeManager,
                authErrorHandler,
                api
            )
        }

    }

    /**
     * Returns null for a disabled tool, or for DIGITAL when both config and toggle leave it off.
     */
    fun getLoader(tradingTool: Config.TradingTool) = loaders[tradingTool]

}
