/*
 * Turns a per-tool asset map into a sequence of its entries, so mapped results can be flattened
 * with flatMap.
 */
package com.solritra.broker.modules.v2.trading.assets.store

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config.TradingTool

object MapEntriesFunction : (Map<TradingTool, Asset?>) -> Sequence<Map.Entry<TradingTool, Asset?>> {
    override fun invoke(map: Map<TradingTool, Asset?>): Sequence<Map.Entry<TradingTool, Asset?>> {
        return map.asSequence()
    }
}
