/*
 * Keeps an AssetNameView showing the selected asset's name. On attach it shows the asset at index
 * 0 if there is one, then follows each asset switch; load, update and refresh events are ignored.
 */
package com.solritra.broker.modules.trading.toolbar.components.assets.v2

import com.solritra.broker.data.types.Asset
import com.solritra.broker.trading.AssetManager

class AssetsToolbarPresenter(
    private val tabManager: AssetManager
) : nucleus.presenter.Presenter<AssetNameView>() {

  /**
   * A single instance, so removeAssetListener in onDropView matches the listener added in
   * onTakeView.
   */
  private val tabListener = PresenterTabListener()

  private inner class PresenterTabListener : AssetManager.AssetListener {
    override fun onAssetsLoaded() {
    }

    override fun onAssetUpdated(assetId: Int, newAsset: Asset) {
    }

    override fun onAssetSwitched(assetId: Int, oldAsset: Asset?, newAsset: Asset) {
      showAssetName(newAsset)
    }

    override fun onAssetRefreshed(assetId: Int, newAsset: Asset) {
    }
  }

  /**
   * The listener is removed before super.onDropView(), the reverse of the order used in
   * onTakeView().
   */
  override fun onDropView() {
    tabManager.removeAssetListener(tabListener)
    super.onDropView()
  }

  override fun onTakeView(view: AssetNameView) {
    super.onTakeView(view)
    tabManager.addAssetListener(tabListener)
    // When no asset is selected yet, the name is left unchanged until the next switch.
    tabManager.getSelectedAsset(0)?.let {
      showAssetName(it)
    }
  }

  private fun showAssetName(asset: Asset) {
    getView()?.setAssetName(asset.name)
  }
}
