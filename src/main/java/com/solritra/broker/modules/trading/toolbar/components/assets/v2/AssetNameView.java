/*
 * Single-method view contract for showing an asset's name as text.
 */
package com.solritra.broker.modules.trading.toolbar.components.assets.v2;

public interface AssetNameView {

    void setAssetName(String name);
}
