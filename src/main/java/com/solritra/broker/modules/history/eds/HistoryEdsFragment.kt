/*
 * Hosts the EDS history list. It gives the base fragment a presenter factory and a
 * HistoryEdsAdapter, and it routes deal lists and clear requests into that adapter. setFormatters
 * must run before bindDeals or clearList, because both use the lateinit adapter and would
 * otherwise throw UninitializedPropertyAccessException.
 */
package com.solritra.broker.modules.history.eds

import android.os.Bundle

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.history.HistoryFragmentBase
import com.solritra.broker.ui.DateFormatter

import nucleus.factory.PresenterFactory

internal class HistoryEdsFragment : HistoryFragmentBase<HistoryEdsPresenter>() {

    private lateinit var historyEdsAdapter: HistoryEdsAdapter

    /**
     * The companion serves as the presenter provider; each createPresenter() call asks the
     * application subcomponent for a presenter.
     */
    private companion object PresenterFactory : nucleus.factory.PresenterFactory<HistoryEdsPresenter> {
        override fun createPresenter(): HistoryEdsPresenter {
            return MainApplication.getAppInstance().subcomponent.getHistoryEdsPresenter()
        }
    }

    override fun setFormatters(moneyFormatter: CurrencyFormatter, dateFormatter: DateFormatter) {
        // Each call builds a new adapter with the given formatters and hands it to the base
        // fragment, replacing any earlier one.
        historyEdsAdapter = HistoryEdsAdapter(moneyFormatter, dateFormatter)
        setAdapter(historyEdsAdapter)
    }

    /**
     * Keeps only DealEds items and silently drops other DealBase types. The result is appended to
     * the adapter, not used to replace its contents.
     */
    override fun <T : DealBase> bindDeals(deals: List<T>) {
        val edsDeals = ArrayList<DealEds>()
        deals.forEach {
            if (it is DealEds) edsDeals.add(it)
        }
        historyEdsAdapter.addDeals(edsDeals)
    }

    override fun clearList() {
        historyEdsAdapter.clearDeals()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion object itself is the factory the base fragment uses to obtain its
        // presenter.
        presenterFactory = PresenterFactory
    }
}
