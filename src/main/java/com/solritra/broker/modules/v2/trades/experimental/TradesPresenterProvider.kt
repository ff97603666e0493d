/*
 * Supplies the TradesPresenter to the nucleus factory by asking the application's subcomponent on
 * each createPresenter call.
 */
package com.solritra.broker.modules.v2.trades.experimental

import com.solritra.broker.MainApplication

object TradesPresenterProvider : nucleus.factory.PresenterFactory<TradesPresenter> {
    override fun createPresenter(): TradesPresenter {
        return MainApplication.getAppInstance().subcomponent.tradesPresenter()
    }
}
