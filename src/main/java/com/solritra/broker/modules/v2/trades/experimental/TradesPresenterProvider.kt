package com.solritra.broker.modules.v2.trades.experimental

import com.solritra.broker.MainApplication

/**
 * Each call fetches the presenter from the application's subcomponent.
 */
object TradesPresenterProvider : f.e.a.a<TradesPresenter> {
    override fun a(): TradesPresenter {
        return MainApplication.getAppInstance().subcomponent.tradesPresenter()
    }
}
