/*
 * Converts one network asset into a map of domain assets keyed by trading tool, handing each
 * conversion to AssetMapper. mapAssets is the only public entry point. Each private helper reads
 * one optional section of the network asset and returns null when that section is absent. The
 * result always holds all five tool keys, so a null value means the tool does not offer this
 * asset.
 */
package com.solritra.broker.modules.v2.trading.assets.store

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Config.TradingTool
import com.solritra.broker.data.types.Config.TradingTool.Companion.CFD
import com.solritra.broker.data.types.Config.TradingTool.Companion.DIGITAL
import com.solritra.broker.data.types.Config.TradingTool.Companion.EDS
import com.solritra.broker.data.types.Config.TradingTool.Companion.OPTION
import com.solritra.broker.data.types.Config.TradingTool.Companion.TOURNAMENT
import com.solritra.broker.data.types.Status
import com.solritra.broker.data.types.v3.asset.AssetNetwork
import com.solritra.broker.h.assets.AssetMapper

class AssetNetworkMapper {

    fun mapAssets(assetNetwork: AssetNetwork, status: Status): Map<TradingTool, Asset?> {
        // OPTION and TOURNAMENT both come from the option section, so a network asset without it
        // yields null for both; only these two conversions take the status.
        return mapOf(
            OPTION to binAsset(assetNetwork, status),
            DIGITAL to digitalAsset(assetNetwork),
            TOURNAMENT to tournamentAsset(assetNetwork, status),
            CFD to cfdAsset(assetNetwork),
            EDS to edsAsset(assetNetwork)
        )
    }

    private fun edsAsset(assetNetwork: AssetNetwork): AssetEds? {
        return assetNetwork.eds?.let { AssetMapper.toAssetEds(assetNetwork, it) }
    }

    private fun cfdAsset(assetNetwork: AssetNetwork): AssetCfd? {
        return assetNetwork.cfd?.let { AssetMapper.toAssetCfd(assetNetwork, it) }
    }

    private fun tournamentAsset(assetNetwork: AssetNetwork, status: Status): AssetTournament? {
        return assetNetwork.option?.let { AssetMapper.toAssetTournament(assetNetwork, it, status) }
    }

    private fun digitalAsset(assetNetwork: AssetNetwork): AssetDigital? {
        return assetNetwork.digitalOption?.let { AssetMapper.toAssetDigital(assetNetwork, it) }
    }

    private fun binAsset(assetNetwork: AssetNetwork, status: Status): AssetBin? {
        return assetNetwork.option?.let { AssetMapper.toAssetBin(assetNetwork, it, status) }
    }


}
