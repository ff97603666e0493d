/*
 * Supplies HistoryCfdFragmentPresenter to the nucleus framework by asking the application's
 * subcomponent for one on each createPresenter call.
 */
package com.solritra.broker.modules.history.cfd

import com.solritra.broker.MainApplication

internal object CfdPresenterProvider : nucleus.factory.PresenterFactory<HistoryCfdFragmentPresenter> {
    override fun createPresenter(): HistoryCfdFragmentPresenter {
        return MainApplication.appInstance.subcomponent.historyCfdFragmentPresenter()
    }
}
