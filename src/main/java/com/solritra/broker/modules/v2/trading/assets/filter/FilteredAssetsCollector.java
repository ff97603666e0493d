package com.solritra.broker.modules.v2.trading.assets.filter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredAssetsCollector implements FlowCollector {

    @Override
    public Object emit(Object rawRics, Continuation continuation) {
        FlowCollector upstream = this.upstream;
        // Filters with AssetEligibilityPredicate before mapping through AssetRicSelector, so the
        // predicate sees whole assets. Emits one list per upstream value, and an empty input emits
        // an empty list.
        return upstream.emit(SequencesKt.toList(
                SequencesKt.map(
                        SequencesKt.filter(
                                CollectionsKt.asSequence((List) rawRics),
                                new AssetEligibilityPredicate(this)
                        ), AssetListProvider.AssetRicSelector.INSTANCE)
        ), continuation);
    }

    public FilteredAssetsCollector(FlowCollector upstream, AssetListProvider.AssetNameFlow mapping) {
        this.upstream = upstream;
        this.mapping = mapping;
    }

    final FlowCollector upstream;
    final AssetListProvider.AssetNameFlow mapping;
}
