/*
 * Predicate keeping only map entries whose asset is present, dropping tools a network asset lacks.
 */
package com.solritra.broker.modules.v2.trading.assets.store

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config.TradingTool

object NonNullValueFilter : (Map.Entry<TradingTool, Asset?>) -> Boolean {
    override fun invoke(it: Map.Entry<TradingTool, Asset?>): Boolean {
        return it.value != null
    }
}
