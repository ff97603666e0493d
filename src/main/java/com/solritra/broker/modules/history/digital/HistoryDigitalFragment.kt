/*
 * Fragment that shows the digital deal history through the shared history base screen. On creation
 * it installs a factory that takes the presenter from the application's subcomponent.
 * setFormatters builds the adapter and passes it to the base class. bindDeals then appends deals
 * to that adapter, and clearList empties it.
 */
package com.solritra.broker.modules.history.digital

import android.os.Bundle

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.history.HistoryFragmentBase
import com.solritra.broker.ui.DateFormatter

class HistoryDigitalFragment : HistoryFragmentBase<HistoryDigitalFragmentPresenter>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The factory is installed after super.onCreate, and every fragment instance shares the
		// same factory.
		setPresenterFactory(PresenterFactory.instance)
	}

	/**
	 * This is set in setFormatters; calling bindDeals or clearList earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var historyDigitalAdapter: HistoryDigitalAdapter

	override fun setFormatters(moneyFormatter: CurrencyFormatter, dateFormatter: DateFormatter) {
		historyDigitalAdapter = HistoryDigitalAdapter(moneyFormatter, dateFormatter)
		setAdapter(historyDigitalAdapter)
	}

	override fun <T : DealBase> bindDeals(deals: List<T>) {
		// Deals of any type other than DealDigital are dropped here, so a mixed list shows only
		// its digital deals.
		historyDigitalAdapter.addDeals(deals.filterIsInstance(DealDigital::class.java))
	}

	override fun clearList() {
		historyDigitalAdapter.clearDeals()
	}


	private class PresenterFactory<P : nucleus.presenter.Presenter<Any>> : nucleus.factory.PresenterFactory<HistoryDigitalFragmentPresenter> {

		/**
		 * Each call asks the application subcomponent for the presenter.
		 */
		override fun createPresenter(): HistoryDigitalFragmentPresenter = (MainApplication.getAppInstance().subcomponent).getHistoryDigitalPresenter()

		companion object {
			val instance = PresenterFactory<nucleus.presenter.Presenter<Any>>()
		}
	}

}
