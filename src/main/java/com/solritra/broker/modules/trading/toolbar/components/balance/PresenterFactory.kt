package com.solritra.broker.modules.trading.toolbar.components.balance

import com.solritra.broker.MainApplication

import mvp.base.factory.Provider

internal object PresenterFactory : Provider<CurrentAccountPresenter> {
    /**
     * Each call resolves the presenter from the application component.
     */
    override fun get(): CurrentAccountPresenter {
        return MainApplication.getAppComponent().currentAccountComponent().presenter()
    }
}
