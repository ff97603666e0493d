/*
 * Copies one AssetVO into an AssetViewHolder with one holder setter per field, so each bind sets
 * the icon, name, both payment rates, the crystal marker and its color, favorite flag, background,
 * click state and alpha.
 */
package com.solritra.broker.modules.v2.trading.assets

@Suppress("UtilityClassWithPublicConstructor")
object AssetViewBinder {
    @JvmStatic
    fun bind(assetVO: AssetVO, holder: AssetViewHolder) {
        bindFields(holder, assetVO)
    }

    /**
     * Every field is set on every bind, so a recycled row keeps nothing from the asset it showed
     * before.
     */
    private fun bindFields(holder: AssetViewHolder, assetVO: AssetVO) {
        holder.loadIcon(assetVO.iconUrl)
        holder.setAssetName(assetVO.name)
        holder.setPaymentRateTurbo(assetVO.paymentRateTurbo)
        holder.setPaymentRateBinary(assetVO.paymentRateBinary)
        holder.setStatusVisible(assetVO.needShowCrystal)
        holder.setStatusColor(assetVO.crystalColor)
        holder.setFavorite(assetVO.isFavorite)
        holder.setItemBackground(assetVO.background)
        holder.setInteractive(assetVO.isClickable)
        holder.setContentAlpha(assetVO.itemsAlpha)
    }
}
