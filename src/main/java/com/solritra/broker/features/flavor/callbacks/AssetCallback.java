/*
 * Listener for assets that also accepts an AchievementCallback through a setter.
 */
package com.solritra.broker.features.flavor.callbacks;

import com.solritra.broker.data.types.Asset;

public interface AssetCallback {
    void onAsset(Asset asset);

    void setAchievementCallback(AchievementCallback callback);
}
