/*
 * Decides which trading tools are enabled by combining the platform flags in the repository
 * config, the remote config flags and the local feature toggles. start attaches a config listener
 * to the repository and then registers it. A successful config load calls onConfigChanged on every
 * registered listener, while an error calls onConfigReady. The listener list is a plain ArrayList
 * with duplicates filtered on add.
 */
package com.solritra.broker.helpers

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.Config.TradingTool
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.trading.ConfigLoader
import com.solritra.broker.trading.ConfigRepository
import java.security.InvalidParameterException

class TradingConfigManager(
    private val configRepository: ConfigRepository,
    private val remoteConfig: RemoteConfigHelper,
    private val featureToggle: FeatureToggle
) {
    private val listeners = ArrayList<TradingConfigListener>()

    private val configListener: ConfigLoader.ConfigListener = object : ConfigLoader.ConfigListener {
        override fun onSuccess(config: Config) {
            for (listener in listeners) {
                listener.onConfigChanged()
            }
        }

        // On error, listeners get onConfigReady rather than onConfigChanged; by default that
        // method does nothing.
        override fun onError() {
            for (listener in listeners) {
                listener.onConfigReady()
            }
        }
    }

    /**
     * A tool counts as enabled by the platform only when both the repository config and its remote
     * flag allow it.
     */
    private fun isOptionEnabled() = isPlatformEnabled(TradingTool.OPTION) && remoteConfig.isBinEnabled

    private fun isCfdEnabled() = isPlatformEnabled(TradingTool.CFD) && remoteConfig.isCfdEnabled

    private fun isDigitalEnabled() = isPlatformEnabled(TradingTool.DIGITAL) && remoteConfig.isDoEnabled

    private fun isEdsEnabled() = isPlatformEnabled(TradingTool.EDS) && remoteConfig.isEdsEnabled

    private fun isTournamentEnabled() = remoteConfig.isTournamentsEnabled

    fun start() {
        configRepository.addOnceListener(configListener)
        configRepository.register()
    }

    /**
     * OPTION, DIGITAL and EDS need all three sources. CFD skips the feature toggle, and TOURNAMENT
     * checks only the toggle and the remote flag. Any other tool throws InvalidParameterException.
     */
    fun isToolEnabled(tool: TradingTool) = when (tool) {
        TradingTool.OPTION -> featureToggle.isBinaryOptionsEnabled() && isOptionEnabled()
        TradingTool.CFD -> isCfdEnabled()
        TradingTool.DIGITAL -> featureToggle.isDigitalOptionsEnabled() && isDigitalEnabled()
        TradingTool.EDS -> featureToggle.isEdsEnabled() && isEdsEnabled()
        TradingTool.TOURNAMENT -> featureToggle.isTournamentsEnabled() && isTournamentEnabled()
        else -> throw InvalidParameterException("Unsupported trading tool")
    }

    private fun isPlatformEnabled(tool: TradingTool): Boolean {
        return configRepository.config.isEnabledPlatform(tool)
    }

    fun removeListener(listener: TradingConfigListener) {
        listeners.remove(listener)
    }

    /**
     * Unlike isToolEnabled, this ignores the feature toggles and leaves out tournaments.
     */
    fun isAnyToolEnabled() = isOptionEnabled() || isDigitalEnabled() || isCfdEnabled() || isEdsEnabled()

    fun addListener(listener: TradingConfigListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    interface TradingConfigListener {
        /**
         * The empty default body means implementers only have to provide onConfigChanged.
         */
        fun onConfigReady() {}

        fun onConfigChanged()
    }
}
