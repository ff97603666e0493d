/*
 * Flow collector that receives a map keyed by trading tool and forwards only the list stored under
 * Config.TradingTool.OPTION to the downstream collector.
 */
package com.solritra.broker.modules.v2.trading.assets.store;

import com.solritra.broker.data.types.Config;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings("unchecked")
public final class OptionsMapCollector implements FlowCollector {
    @Override
    public Object emit(Object value, Continuation completion) {
        Map assetsByTool = (Map) value;
        List options = (List) assetsByTool.get(Config.TradingTool.OPTION);
        // An absent OPTION entry becomes an empty list, so downstream never receives null and
        // still gets one emission for each map.
        if (options == null) {
            options = CollectionsKt.emptyList();
        }
        return downstream.emit(options, completion);
    }

    public OptionsMapCollector(FlowCollector downstream, AssetsRepository.AssetListFlow mapping) {
        this.downstream = downstream;
    }

    final FlowCollector downstream;
}
