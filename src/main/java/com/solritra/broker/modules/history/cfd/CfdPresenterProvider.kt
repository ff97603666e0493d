package com.solritra.broker.modules.history.cfd

import com.solritra.broker.MainApplication

internal object CfdPresenterProvider : f.e.a.a<HistoryCfdFragmentPresenter> {
    /**
     * Each call asks the application's subcomponent for the presenter.
     */
    override fun a(): HistoryCfdFragmentPresenter {
        return MainApplication.appInstance.subcomponent.historyCfdFragmentPresenter()
    }
}
