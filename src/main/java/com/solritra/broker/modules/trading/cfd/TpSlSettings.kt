/*
 * Holds the current take-profit and stop-loss percentages, with defaults capped by limits read
 * from the config. On construction it subscribes to the ConfigRepository, copies positive
 * maxTp/maxSl values into the companion limits and sets both values to the capped defaults. Later
 * config loads update the limits but only fill values still at -1. Changing scale, multiplier or
 * symbol resets both values to the capped defaults. Each real change to either value sends both to
 * listener, and saveState/restoreState carry the values across a Bundle.
 */
package com.solritra.broker.modules.trading.cfd

import android.os.Bundle
import com.solritra.broker.data.types.Config
import com.solritra.broker.trading.ConfigLoader
import com.solritra.broker.trading.ConfigRepository
import kotlin.math.min

class TpSlSettings(private val configRepository: ConfigRepository) {

    private var symbol: String = ""
    private var multiplier: Int = 0
    private var scale: Long = 0L

    /**
     * -1 means unset. The listener fires only when the value actually changes and always receives
     * both current values. The init block runs before listener can be assigned, so the first
     * assignments notify no one.
     */
    var takeProfit = -1
        set(value) {
            if (value != field) {
                field = value
                listener?.invoke(takeProfit, stopLoss)
            }
        }

    var stopLoss = -1
        set(value) {
            if (value != field) {
                field = value
                listener?.invoke(takeProfit, stopLoss)
            }
        }

    var listener: ((Int, Int) -> Unit)? = null

    private val configListener = object : ConfigLoader.ConfigListener {
        // A limit is taken only when it is a Double that is still positive after truncation; for
        // example, 0.7 becomes 0 and is ignored, keeping the previous limit.
        override fun onSuccess(config: Config) {
            (config.maxTp as? Double)?.toInt()?.takeIf { it > 0 }?.let { max ->
                maxTpLimit = max
            }
            (config.maxSl as? Double)?.toInt()?.takeIf { it > 0 }?.let { max ->
                maxSlLimit = max
            }

            // Existing values are never overwritten here, and values already set are not re-capped
            // against the new limits.
            if (takeProfit == -1)
                takeProfit = min(computeDefaultTp(), maxTpLimit)

            if (stopLoss == -1)
                stopLoss = min(computeDefaultSl(), maxSlLimit)
        }

        override fun onError() {}

    }

    init {
        configRepository.addListener(configListener)

        // initial setup
        (configRepository.config.maxTp as? Double)?.toInt()?.takeIf { it > 0 }?.let { max ->
            maxTpLimit = max
        }
        (configRepository.config.maxSl as? Double)?.toInt()?.takeIf { it > 0 }?.let { max ->
            maxSlLimit = max
        }

        // Example: defaultTp 0 falls back to 80, min(80, 500) = 80; defaultSl 120 gives min(120,
        // 95) = 95.
        takeProfit = min(computeDefaultTp(), maxTpLimit)
        stopLoss = min(computeDefaultSl(), maxSlLimit)
    }

    private fun computeDefaultTp() =
        if (configRepository.config.defaultTp > 0) configRepository.config.defaultTp else fallbackTp

    private fun computeDefaultSl() =
        if (configRepository.config.defaultSl > 0) configRepository.config.defaultSl else fallbackSl

    /**
     * Recomputes from the config defaults rather than clamping the current values, so any
     * user-chosen TP/SL is replaced.
     */
    private fun applyLimits() {
        takeProfit = min(computeDefaultTp(), maxTpLimit)
        stopLoss = min(computeDefaultSl(), maxSlLimit)
    }

    /**
     * Only an actual change triggers the reset; setScale, setMultiplier and setSymbol behave
     * alike.
     */
    fun setScale(scale: Long) {
        if (scale != this.scale) {
            this.scale = scale
            applyLimits()
        }
    }

    fun setMultiplier(multiplier: Int) {
        if (multiplier != this.multiplier) {
            this.multiplier = multiplier
            applyLimits()
        }
    }

    fun setSymbol(value: String) {
        if (value != this.symbol) {
            this.symbol = value
            applyLimits()
        }
    }

    fun saveState(savedState: Bundle) {
        savedState.putInt(STATE_TAKE_PROFIT, takeProfit)
        savedState.putInt(STATE_STOP_LOSS, stopLoss)
    }

    /**
     * A missing key yields -1 and is skipped, and so is a saved -1. Restored values pass through
     * the setters and notify listener.
     */
    fun restoreState(savedState: Bundle) {
        savedState.getInt(STATE_TAKE_PROFIT, -1).takeIf { it != -1 }?.let {
            takeProfit = it
        }

        savedState.getInt(STATE_STOP_LOSS, -1).takeIf { it != -1 }?.let {
            stopLoss = it
        }
    }


    companion object {
        private const val STATE_TAKE_PROFIT = "take_profit"
        private const val STATE_STOP_LOSS = "stop_loss"

        /**
         * Companion state is shared by every instance, so limits loaded by one TpSlSettings apply
         * to all.
         */
        var maxTpLimit: Int = 500
        var maxSlLimit: Int = 95

        private var fallbackTp = 80
        private var fallbackSl = 95
    }
}
