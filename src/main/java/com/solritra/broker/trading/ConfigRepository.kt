/*
 * Keeps the most recent config delivered by ConfigLoader and forwards each load result to
 * registered listeners. register() starts a load with this repository as the callback. onSuccess
 * and onError first update the cache, then notify the one-shot listeners and drop them, and
 * finally notify the permanent listeners.
 */
package com.solritra.broker.trading

import com.solritra.broker.data.types.Config
import com.solritra.broker.trading.ConfigLoader.ConfigListener

/**
 * Caches the loaded config and passes load results to one-shot and permanent listeners.
 */
class ConfigRepository(private val configLoader: ConfigLoader) : ConfigListener {

  private val listeners = HashSet<ConfigListener>()

  private val onceListeners = HashSet<ConfigListener>()

  private var loadedConfig: Config? = null

  /**
   * Throws NullPointerException until a load succeeds and again after any onError, so callers must
   * wait for a successful load before reading it.
   */
  val config: Config
      get() = loadedConfig?: throw NullPointerException("ConfigLoader.config must not be null")


  override fun onSuccess(config: Config) {
    loadedConfig = config
    finalizeCall(onceListeners) {
      it.onSuccess(config)
    }
    listeners.forEach {
      it.onSuccess(config)
    }
  }

  override fun onError() {
    loadedConfig = null
    finalizeCall(onceListeners) { it.onError() }
    listeners.forEach {
      it.onError()
    }
  }

  fun addOnceListener(configLoadListener: ConfigListener) {
    onceListeners.add(configLoadListener)
  }

  fun addListener(configLoadListener: ConfigListener) {
    listeners.add(configLoadListener)
  }

  fun getCurrentCurrency() = config.currentCurrency

  fun register() {
    configLoader.load(this)
  }

  private inline fun finalizeCall(listeners: MutableSet<ConfigListener>, eventHandle: (ConfigListener) -> Unit) {
    listeners.forEach(eventHandle)
    listeners.clear()
  }
}
