/*
 * Shows CFD deal history in a list. setFormatters builds the CfdHistoryAdapter and hands it to the
 * base through setAdapter. onCreate installs CfdPresenterProvider as the presenter factory.
 * bindDeals and clearList then forward deals to that adapter.
 */
package com.solritra.broker.modules.history.cfd

import android.os.Bundle
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.history.HistoryFragmentBase
import com.solritra.broker.ui.DateFormatter

class CfdHistoryFragment : HistoryFragmentBase<HistoryCfdFragmentPresenter>() {
    /**
     * This is set only in setFormatters, so calling bindDeals or clearList before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CfdHistoryAdapter

    override fun setFormatters(moneyFormatter: CurrencyFormatter, dateFormatter: DateFormatter) {
        adapter = CfdHistoryAdapter(moneyFormatter, dateFormatter)
        setAdapter(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenterFactory(CfdPresenterProvider)
    }

    /**
     * Every element must be a DealCfd, or the cast throws. Deals are appended to what the adapter
     * already holds, so clearList is the only way to reset the list.
     */
    override fun <T : DealBase> bindDeals(deals: List<T>) {
        val list = ArrayList<DealCfd>()
        for (i in deals.indices) {
            list.add(deals[i] as DealCfd)
        }
        adapter.addDeals(list)
    }

    override fun clearList() {
        adapter.clearDeals()
    }
}
