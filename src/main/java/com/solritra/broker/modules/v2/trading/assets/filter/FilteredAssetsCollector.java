/*
 * Flow collector that turns each emitted asset list into a new list and forwards it downstream.
 * The assets are filtered by an AssetEligibilityPredicate, which is built with this collector, and
 * each kept asset is mapped through AssetRicSelector.
 */
package com.solritra.broker.modules.v2.trading.assets.filter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredAssetsCollector implements FlowCollector {

    @Override
    public Object emit(Object assets, Continuation continuation) {
        // The sequence is lazy, so toList runs the filter and the map in one pass over the input;
        // an empty input list emits an empty list.
        return downstream.emit(SequencesKt.toList(
                SequencesKt.map(
                        SequencesKt.filter(
                                CollectionsKt.asSequence((List) assets),
                                new AssetEligibilityPredicate(this)
                        ), AssetListProvider.AssetRicSelector.INSTANCE)
        ), continuation);
    }

    public FilteredAssetsCollector(FlowCollector downstream, AssetListProvider.AssetNameFlow mapping) {
        this.downstream = downstream;
        this.mapping = mapping;
    }

    final FlowCollector downstream;
    final AssetListProvider.AssetNameFlow mapping;
}
