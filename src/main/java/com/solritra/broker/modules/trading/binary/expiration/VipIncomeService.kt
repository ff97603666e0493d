/*
 * Looks up the VIP variant of an asset by ric and maps it to a payout-difference view. When no VIP
 * variant exists, a shared hidden value with empty text is returned instead.
 */
package com.solritra.broker.modules.trading.binary.expiration

import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.h.assets.AssetsStatusRepository

class VipIncomeService(private val vipIncomeMapper: VipIncomeMapper,
                       private val assetsStatusesLoader: AssetsStatusRepository) {

    companion object {
        private val EMPTY_VIP_INCOME = VipIncomeDiffVo(false, "")
    }

    fun getVipIncome(asset: AssetBin): VipIncomeDiffVo {
        val vipAsset = assetsStatusesLoader.getAssetBin(asset.ric, "vip");
        return if (vipAsset != null) {
            vipIncomeMapper.mapVipIncome(asset, vipAsset);
        } else {
            EMPTY_VIP_INCOME
        }
    }
}
