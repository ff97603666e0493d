/*
 * Supplies stake amounts and min/max limits per asset type from the current currency of the loaded
 * config, and patches that currency in place when a currency_updated event arrives on the BIN
 * topic. Tournament assets bypass the config and use a fixed preset list. Other assets are mapped
 * to a string key that indexes the currency's summs and limits maps. After an update for the
 * matching currency iso, the registered no-argument listeners are invoked so they can re-read the
 * amounts.
 */
package com.solritra.broker.trading

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Currency
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.response.PhoenixCurrencyUpdatedEvent
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.websockets.phoenix.PhoenixService
import java.security.InvalidParameterException

class CurrencyLimits(private val configRepository: ConfigRepository,
                     phoenixConnector: PhoenixService) {

    private val currencyListeners = HashSet<() -> Unit>()

    init {
      phoenixConnector.registerListener(object : ActionListener<PhoenixCurrencyUpdatedEvent>("currency_updated", TopicType.BIN) {
        override fun onAction(data: PhoenixCurrencyUpdatedEvent) {
          updateCurrency(data.iso, data.summs, data.limits, data.commission, data.unit)
        }
      })
    }

    fun getAmounts(asset: Asset): List<Long> {
        return if (isTournament(asset)) {
            presetAmounts
        } else {
            getSumms(asset)
        }
    }

    /**
     * For tournaments the minimum and maximum are the first and last presets, 100 and 100000,
     * because the preset list is in ascending order.
     */
    fun getMinAmount(asset: Asset): Long {
        return if (isTournament(asset)) {
            presetAmounts.first()
        } else {
            getMinLimit(asset)
        }
    }

    fun getMaxAmount(asset: Asset): Long {
        return if (isTournament(asset)) {
            presetAmounts.last()
        } else {
            getMaxLimit(asset)
        }
    }

    private fun getMaxLimit(asset: Asset): Long {
        val key = getCurrencyKey(asset)
        // The !! throws NullPointerException if the current currency has no limits entry for the
        // asset's key, and the config getter throws likewise when no config is loaded.
        return configRepository.config.currentCurrency.limits[key]!!.max
    }

    private fun getMinLimit(asset: Asset): Long {
        val key = getCurrencyKey(asset)
        return configRepository.config.currentCurrency.limits[key]!!.min
    }

    private fun getSumms(asset: Asset): List<Long> {
        val key = getCurrencyKey(asset)
        return configRepository.config.currentCurrency.summs[key]!!
    }

    /**
     * AssetCfd and AssetEds share one key, so both read the same amounts and limits; any other
     * Asset subtype throws InvalidParameterException.
     */
    private fun getCurrencyKey(asset: Asset) =
      when (asset) {
        is AssetBin -> "binary_option"
        is AssetDigital -> "do"
        is AssetCfd, is AssetEds -> "cfd"
        is AssetTournament -> "tournament"
        else -> throw InvalidParameterException("Unsupported asset")
      }

    private fun isTournament(asset: Asset): Boolean = asset is AssetTournament

    fun updateCurrency(iso: String, summs: Map<String, List<Long>>,
                       limits: Map<String, Currency.Limits>, commission: Int, unit: String) {

        val current = try {
            configRepository.getCurrentCurrency()
        } catch (e: NullPointerException) {
            // No config is loaded, so there is no current currency to update.
            return
        }
        current.let {
            // Events for any other iso are ignored and notify no listener, so only the currency
            // currently selected in the config is ever patched.
            if (it.iso == iso) {

                (it.summs as MutableMap<String, List<Long>>).clear()
                (it.summs as MutableMap<String, List<Long>>).putAll(summs)

                (it.limits as MutableMap<String, Currency.Limits>).clear()
                (it.limits as MutableMap<String, Currency.Limits>).putAll(limits)

                it.unit = unit
                it.commission = commission

                // Listeners run only after every field has been replaced, so they see the new
                // summs, limits, unit and commission together.
                currencyListeners.forEach {
                  it.invoke()
                }
            }
        }
    }

    fun addCurrencyListener(currencyListener: () -> Unit) {
        currencyListeners.add(currencyListener)
    }

    /**
     * Removal relies on equality of the function value, so the caller must pass the same lambda
     * instance it added.
     */
    fun removeCurrencyListener(currencyListener: () -> Unit) {
        currencyListeners.remove(currencyListener)
    }

    companion object {
        private val presetAmounts = listOf<Long>(100, 500, 1000, 2000, 5000, 10000, 20000, 100000)
    }
}
