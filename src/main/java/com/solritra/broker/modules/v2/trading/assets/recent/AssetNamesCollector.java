/*
 * Flow collector that receives a map keyed by account and looks up the list for the key's current
 * account. It emits the getAssetRic value of each UsedAssetData in that list, in order, to the
 * downstream collector.
 */
package com.solritra.broker.modules.v2.trading.assets.recent;

import com.solritra.broker.modules.v2.trading.assets.UsedAssetData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AssetNamesCollector implements FlowCollector {

    @Override
    public Object emit(Object values, Continuation continuation) {
        // The account is read from the key on every emission, so each map is looked up under the
        // account current at that moment.
        Iterable assets = (List) ((Map) values).get(key.getAccount());
        Collection list;
        // A missing account or a null list still emits an empty list, so downstream gets exactly
        // one list for each incoming map.
        if (assets != null) {
            // collectionSizeOrDefault sizes the list to the source collection's size, or to 10
            // when the source is not a Collection.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assets, 10));
            for (UsedAssetData asset : (Iterable<UsedAssetData>) assets) {
                list.add(asset.getAssetRic());
            }
        } else {
            list = CollectionsKt.emptyList();
        }

        return downstream.emit(list, continuation);
    }


    public AssetNamesCollector(FlowCollector downstream, RecentAssetsCache.AccountFlow key) {
        this.downstream = downstream;
        this.key = key;
    }

    final FlowCollector downstream;
    final RecentAssetsCache.AccountFlow key;
}
