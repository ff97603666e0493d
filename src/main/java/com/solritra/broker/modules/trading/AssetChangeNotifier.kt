/*
 * Relays asset selection and deselection to at most one Listener. Separately, it keeps a set of
 * boolean-returning functions that can be polled to see whether any of them reports itself active.
 */
package com.solritra.broker.modules.trading

import com.solritra.broker.data.types.Asset

class AssetChangeNotifier {
    private var listener: Listener? = null

    /**
     * Because this is a set, adding an equal function twice keeps one entry, and removal needs an
     * equal function object, normally the instance that was added.
     */
    private val listeners = mutableSetOf<() -> Boolean>()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun notifyAssetSelected(asset: Asset) {
        listener?.onAssetSelected(asset)
    }

    fun notifyAssetDeselected(asset: Asset) {
        listener?.onAssetDeselected(asset)
    }

    interface Listener {
        fun onAssetSelected(asset: Asset)
        fun onAssetDeselected(asset: Asset)
    }

    fun removeListener(listener: () -> Boolean) {
        listeners.remove(listener)
    }


    fun addListener(listener: () -> Boolean) {
        listeners.add(listener)
    }

    fun isAnyListenerActive(): Boolean {
        var hasListenerActive = false
        // Every function is invoked even after one returns true, and an empty set yields false.
        for (listener in listeners) {
            val isActive = listener.invoke()
            if (isActive) hasListenerActive = true
        }
        return hasListenerActive
    }


}
