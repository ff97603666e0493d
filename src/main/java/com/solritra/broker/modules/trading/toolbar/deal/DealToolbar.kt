package com.solritra.broker.modules.trading.toolbar.deal

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.DealBin

/**
 * The deal panel that AssetsToolbarView forwards its asset and option-type changes to.
 */
interface DealToolbar {

    val amount: Long

    fun setOptionType(optionType: DealBin.OptionType)

    fun selectAsset(asset: Asset)

    fun updateAsset(asset: Asset)

    fun isAssetSelectable(asset: Asset): Boolean

    fun reset()

    fun submit()

    fun showDealPanel()
}
