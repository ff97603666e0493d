/*
 * Holds a mutable load state, null until first assigned.
 */
package com.solritra.broker.h.assets

class LoadStateHolder {
    enum class LoadState {
        LOADING, CHART, LOADED, ASSET_ERROR
    }

    var state: LoadState? = null
}
