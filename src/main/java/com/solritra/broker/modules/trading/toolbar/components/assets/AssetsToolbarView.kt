/*
 * Shows the assets toolbar by forwarding each presenter call to an optional DealToolbar delegate.
 * While that delegate is null, every forward does nothing and isAssetSelectable answers false. The
 * view handles only the assets spinner directly, through its view id.
 */
package com.solritra.broker.modules.trading.toolbar.components.assets

import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.Asset
import com.solritra.broker.modules.trading.toolbar.deal.DealToolbar
import com.solritra.broker.trading.TimeSlotManager
import com.solritra.broker.views.Spinner
import nucleus.factory.RequiresPresenter
import nucleus.view.NucleusLayout

@RequiresPresenter(AssetsToolbarViewPresenter::class)
class AssetsToolbarView protected constructor() : NucleusLayout<AssetsToolbarViewPresenter>(null) {

  private var delegate: DealToolbar? = null

  fun showOptionType(optionType: TimeSlotManager.SlotSpec) {
    delegate?.setOptionType(optionType.type)
  }

  fun showAsset(asset: Asset) {
    delegate?.selectAsset(asset)
  }

  fun hidePopup() {
    delegate?.reset()
  }

  fun showToolUnavailable() {
    delegate?.amount
  }

  fun showAssetList() {
    delegate?.submit()
  }

  fun hideAssetList() {
    delegate?.showDealPanel()
  }

  fun setCurrentAsset(asset: Asset) {
    delegate?.updateAsset(asset)
  }

  /**
   * Without a delegate the answer is false.
   */
  fun isAssetSelectable(asset: Asset) = delegate?.isAssetSelectable(asset) ?: false

  /**
   * Returns true only when the spinner's root menu was shown and has just been hidden, so the
   * caller learns whether anything was collapsed.
   */
  fun collapseSpinner(): Boolean {
    val spinner = findViewById<Spinner>(ViewIds.assets_spinner)
    return if (spinner.isRootMenuShown) {
      spinner.hide()
      true
    } else {
      false
    }
  }

}
