/*
 * Flow collector that wraps each emitted list of ids in a SelectedAssets, pairing it with the
 * group's selectedMetaGroup, and forwards that to the downstream collector. The meta group is read
 * again on every emission, so a change to it applies to the next list.
 */
package com.solritra.broker.modules.v2.trading.assets.filter;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AssetGroupCollector implements FlowCollector {

    @Override
    public Object emit(Object ids, Continuation continuation) {
        List list = (List) ids;
        return downstream.emit(new SelectedAssets(group.selectedMetaGroup, list), continuation);
    }

    public AssetGroupCollector(FlowCollector downstream, AssetListProvider.IndexedNamesFlow group) {
        this.downstream = downstream;
        this.group = group;
    }

    final FlowCollector downstream;
    final AssetListProvider.IndexedNamesFlow group;

}
