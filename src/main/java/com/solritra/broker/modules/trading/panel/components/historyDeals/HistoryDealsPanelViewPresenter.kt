/*
 * Presenter for the history deals panel whose only work is to inject its dependencies when
 * constructed, with its view typed as Any.
 */
package com.solritra.broker.modules.trading.panel.components.historyDeals

import com.solritra.broker.MainApplication
import com.solritra.broker.modules.trading.panel.BasePanelViewPresenter

class HistoryDealsPanelViewPresenter : BasePanelViewPresenter<Any>() {
    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }
}
