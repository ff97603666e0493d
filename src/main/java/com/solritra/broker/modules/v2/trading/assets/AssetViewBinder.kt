package com.solritra.broker.modules.v2.trading.assets

@Suppress("UtilityClassWithPublicConstructor")
object AssetViewBinder {
    @JvmStatic
    fun bind(assetVO: AssetVo, holder: AssetViewHolder) {
        bindFields(holder, assetVO)
    }

    /**
     * Recycled holders keep the previous row's state, so every field is set on each bind,
     * including status visibility and alpha.
     */
    private fun bindFields(holder: AssetViewHolder, assetVO: AssetVo) {
        holder.loadIcon(assetVO.iconUrl)
        holder.setAssetName(assetVO.name)
        holder.setPaymentRateTurbo(assetVO.paymentRateTurbo)
        holder.setPaymentRateBinary(assetVO.paymentRateBinary)
        holder.setStatusVisible(assetVO.needShowCrystal)
        holder.setStatusColor(assetVO.crystalColor)
        holder.setFavorite(assetVO.favorite)
        holder.setItemBackground(assetVO.background)
        holder.setInteractive(assetVO.clickable)
        holder.setContentAlpha(assetVO.itemsAlpha)
    }
}
