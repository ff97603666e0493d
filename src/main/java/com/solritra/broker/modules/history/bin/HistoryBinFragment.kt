/*
 * Lists binary-option deal history through a BinHistoryAdapter. onCreate installs a factory that
 * takes the presenter from the application's subcomponent. setFormatters creates the adapter, so
 * it has to run before bindDeals or clearList.
 */
package com.solritra.broker.modules.history.bin

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.history.HistoryFragmentBase
import com.solritra.broker.ui.DateFormatter
import nucleus.factory.PresenterFactory

class HistoryBinFragment : HistoryFragmentBase<HistoryBinFragmentPresenter>() {

    /**
     * Copies the list into an ArrayList<DealBase>, so a list of any DealBase subtype can be handed
     * to the adapter.
     */
    override fun <T : DealBase> bindDeals(deals: List<T>) {
        adapter.addDeals(ArrayList<DealBase>(deals))
    }

    /**
     * A single shared factory; each createPresenter call asks the subcomponent for the presenter.
     */
    private object HistoryFragmentPresenterFactory : PresenterFactory<HistoryBinFragmentPresenter> {
        override fun createPresenter(): HistoryBinFragmentPresenter {
            return MainApplication.getAppInstance().getSubcomponent().getHistoryBinPresenter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so the factory is in place only from this point on.
        setPresenterFactory(HistoryFragmentPresenterFactory)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * lateinit: bindDeals or clearList before setFormatters throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BinHistoryAdapter

    override fun setFormatters(moneyFormatter: CurrencyFormatter, dateFormatter: DateFormatter) {
        // The tournament flag is read once here, so the adapter keeps it until setFormatters runs
        // again.
        adapter = BinHistoryAdapter(moneyFormatter, dateFormatter, presenter.isTournament())
        setAdapter(adapter)
    }

    /**
     * Needs the adapter that setFormatters created.
     */
    override fun clearList() {
        adapter.clearDeals()
    }
}
