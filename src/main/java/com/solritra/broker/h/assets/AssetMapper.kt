/*
 * Maps network asset records into the app's asset types. Every mapper first builds the shared part
 * with toAsset, then passes the product-specific fields to the matching constructor. Inside apply
 * it copies the product's schedule and enabled account types onto the new object, so both are set
 * before the caller receives it.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Status
import com.solritra.broker.data.types.v3.asset.AssetNetwork
import com.solritra.broker.data.types.v3.asset.Cfd
import com.solritra.broker.data.types.v3.asset.DigitalOption
import com.solritra.broker.data.types.v3.asset.Eds
import com.solritra.broker.data.types.v3.asset.Option

object AssetMapper {

/**
 * Binary assets take base and current payment rates for both turbo and binary terms, in that
 * order, after the status.
 */
fun toAssetBin(assetNetwork: AssetNetwork, option: Option, status: Status): AssetBin {
    return AssetBin(
        toAsset(assetNetwork),
        status,
        option.basePaymentRateTurbo,
        option.basePaymentRateBinary,
        option.paymentRateTurbo,
        option.paymentRateBinary
    ).apply {
        schedule = option.schedule
        fillBalanceTypeList(option.enabledAccountTypes)
    }
}

/**
 * Tournament assets take only the current turbo and binary rates, with the status last, unlike
 * toAssetBin.
 */
fun toAssetTournament(assetNetwork: AssetNetwork, option: Option, status: Status): AssetTournament {
    return AssetTournament(
        toAsset(assetNetwork),
        option.paymentRateTurbo,
        option.paymentRateBinary,
        status
    ).apply {
        schedule = option.schedule
        fillBalanceTypeList(option.enabledAccountTypes)
    }
}

/**
 * The commission schedule copied here is what CommissionTracker later matches against the server
 * time of day.
 */
fun toAssetCfd(assetNetwork: AssetNetwork, cfd: Cfd): AssetCfd {
    return AssetCfd(
        toAsset(assetNetwork),
        cfd.multipliers,
        cfd. cfdCommissionSchedule,
        cfd.tradingTool
    ). apply {
        schedule = cfd.schedule
        fillBalanceTypeList(cfd.enabledAccountTypes)
    }
}

fun toAssetDigital(assetNetwork: AssetNetwork, option: DigitalOption): AssetDigital {
    return AssetDigital(
        toAsset(assetNetwork),
        option.minRisklessProfitRate,
        option.maxRisklessProfitRate,
        option.minRiskfulProfitRate,
        option.maxRiskfulProfitRate,
        option.minStrikeIncrement,
        option.strikesCount,
        option.userClose,
        option.userCloseProfitRate,
        option.userCloseMaxSafe
    ).apply {
        schedule = option.schedule
        fillBalanceTypeList(option.enabledAccountTypes)
    }
}

/**
 * Eds assets carry nothing of their own beyond the shared asset fields, schedule and account
 * types.
 */
fun toAssetEds(assetNetwork: AssetNetwork, eds: Eds): AssetEds {
    return AssetEds(toAsset(assetNetwork)).apply {
        schedule = eds.schedule
        fillBalanceTypeList(eds.enabledAccountTypes)
    }
}

/**
 * Represent every asset as supported for any balance type
 */
fun toAsset(assetNetwork: AssetNetwork): Asset {
    return object :
        Asset(
            assetNetwork.name,
            assetNetwork.ric,
            assetNetwork.type,
            assetNetwork.sort,
            assetNetwork.active,
            assetNetwork.daily,
            Asset.Icon(assetNetwork.icon?.url)
        ) {
        override fun isSupported(balanceType: String): Boolean = true
    }
}
}
