/*
 * Builds the history screen's pager pages from an ordered list of trading tools, with one page per
 * tool. Each position is looked up in that list to pick the history fragment, the tab title and a
 * stable item id. The trading tools OPTION and TOURNAMENT share the same binary history fragment.
 * A tool outside the handled set throws InvalidParameterException when its page or title is
 * requested.
 */
package com.solritra.broker.modules.history

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solritra.broker.data.types.Config
import com.solritra.broker.modules.history.bin.HistoryBinFragment
import com.solritra.broker.modules.history.cfd.CfdHistoryFragment
import com.solritra.broker.modules.history.digital.HistoryDigitalFragment
import com.solritra.broker.modules.history.eds.HistoryEdsFragment
import com.solritra.tournaments.R
import java.security.InvalidParameterException

/**
 * The order of tools sets the order of the tabs, and the adapter's page count is the size of this
 * list.
 */
internal class HistoryPagerAdapter(
    fm: FragmentManager,
    private val context: Context, private val tools: List<Config.TradingTool>
) : FragmentPagerAdapter(fm) {

    override fun getCount() = tools.size

    // Pages are kept by tool, not position, so a changed tool list does not reuse another tool's page.
    override fun getItemId(position: Int) = Config.TradingTool.tradingToolValues.indexOf(tools[position]).toLong()

    /**
     * Creates a new fragment for each call. FragmentPagerAdapter calls this only when no fragment
     * is stored under the page's item id, so the page is not rebuilt on every swipe.
     */
    override fun getItem(position: Int): Fragment {
        return when (tools[position]) {
            Config.TradingTool.OPTION, Config.TradingTool.TOURNAMENT -> HistoryBinFragment()
            Config.TradingTool.DIGITAL -> HistoryDigitalFragment()
            Config.TradingTool.CFD -> CfdHistoryFragment()
            Config.TradingTool.EDS -> HistoryEdsFragment()
            else -> throw InvalidParameterException("Not found position")
        }
    }

    /**
     * The DIGITAL tab takes its text from R.string.strike. Any tool without its own branch throws
     * here as well as in getItem.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (tools[position]) {
            Config.TradingTool.OPTION -> context.getString(R.string.trading)
            Config.TradingTool.CFD -> context.getString(R.string.cfd)
            Config.TradingTool.DIGITAL -> context.getString(R.string.strike)
            Config.TradingTool.TOURNAMENT -> context.getString(R.string.tournaments_trading_tool)
            Config.TradingTool.EDS -> context.getString(R.string.eds)
            else -> throw InvalidParameterException("Not found page title")
        }
    }
}
