/*
 * Interface for reading and replacing a map from a group key to lists of UsedAssetData; the setter
 * accepts any List subtype as the map's values.
 */
package com.solritra.broker.modules.v2.trading.assets;

import java.util.List;
import java.util.Map;

public interface AssetsHolder {
    Map<String, List<UsedAssetData>> getAssetsByGroup();

    void setAssetsByGroup(Map<String, ? extends List<UsedAssetData>> assets);
}
