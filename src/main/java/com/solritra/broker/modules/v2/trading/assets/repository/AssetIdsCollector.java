/*
 * Flow collector that receives a map keyed by account and looks up the entry for the key's current
 * account. It emits the getAssetRic value of each UsedAssetData in that list, keeping their order,
 * to the downstream collector.
 */
package com.solritra.broker.modules.v2.trading.assets.repository;

import com.solritra.broker.modules.v2.trading.assets.UsedAssetData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AssetIdsCollector implements FlowCollector {

    @Override
    public Object emit(Object values, Continuation continuation) {
        // The account is read from the key on every emission, not once at construction.
        Iterable assets = (List) ((Map) values).get(key.getAccount());
        Collection destination;
        // When there is no entry for the account, an empty list is emitted rather than nothing, so
        // downstream still sees one value for each upstream map.
        if (assets != null) {
            // The ArrayList is sized to the source's size when it is a Collection, otherwise to
            // 10.
            destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assets, 10));
            for (UsedAssetData asset : (Iterable<UsedAssetData>) assets) {
                destination.add(asset.getAssetRic());
            }
        } else {
            destination = CollectionsKt.emptyList();
        }

        return downstream.emit(destination, continuation);
    }

    public AssetIdsCollector(FlowCollector downstream, SelectedAssetsRepositoryImpl.AccountAssetNamesFlow key) {
        this.downstream = downstream;
        this.key = key;
    }

    final FlowCollector downstream;
    final SelectedAssetsRepositoryImpl.AccountAssetNamesFlow key;
}
