package com.solritra.broker.modules.v2.trading.assets;

import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsMetaGroup;

import java.util.List;

/**
 * Screen contract for picking assets: empty states, meta groups, the asset list and user status.
 */
public interface AssetsView {

    void showNoRecentAssets();

    void showNoFavoriteAssets();

    void setAssetMetaGroups(List<AssetsMetaGroup> assetMetaGroups);

    void setAssets(List<AssetVO> assets);

    void setUserStatus(AssetsUserStatusVO status);
}
