/*
 * Chooses the deals and charts fragments for a trade room from the asset's runtime type. Binary,
 * digital and tournament assets share the binary fragments. CFD assets get a deals fragment built
 * from the asset itself, and EDS assets get their own pair. Any other Asset subtype throws
 * InvalidParameterException.
 */
package com.solritra.broker.traderoom

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.modules.trading.binary.BinDealsFragment
import com.solritra.broker.modules.trading.binary.charts.ChartsBinFragment
import com.solritra.broker.modules.trading.cfd.CfdDealsFragment
import com.solritra.broker.modules.trading.cfd.charts.ChartsCfdFragment
import com.solritra.broker.modules.trading.eds.EdsDealsFragment
import com.solritra.broker.modules.trading.eds.charts.ChartsEdsFragment
import java.security.InvalidParameterException

class TradeRoomComponentsFactory {

    /**
     * Each call builds fresh fragment instances. Branches are checked in order, so an object that
     * matches several types takes the first.
     */
    fun createComponents(asset: Asset): TradeRoomComponents = when (asset) {
        is AssetBin, is AssetDigital, is AssetTournament -> createBinComponents()
        is AssetCfd -> createCfdComponents(asset)
        is AssetEds -> createEdsComponents()
        else -> throw InvalidParameterException("Unknown asset type")
    }

    private fun createBinComponents() = TradeRoomComponents(
            BinDealsFragment(),
            ChartsBinFragment()
    )

    private fun createCfdComponents(cfd: AssetCfd) = TradeRoomComponents(
            CfdDealsFragment.newInstance(cfd),
            ChartsCfdFragment()
    )

    private fun createEdsComponents() = TradeRoomComponents(
            EdsDealsFragment(),
            ChartsEdsFragment()
    )
}
