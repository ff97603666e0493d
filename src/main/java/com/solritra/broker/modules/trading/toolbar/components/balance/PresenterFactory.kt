/*
 * Gives Nucleus the CurrentAccountPresenter, taken from the application instance's subcomponent
 * rather than constructed here, so its dependencies come from that subcomponent.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance

import com.solritra.broker.MainApplication

import nucleus.factory.PresenterFactory

internal object PresenterFactory : nucleus.factory.PresenterFactory<CurrentAccountPresenter> {
    override fun createPresenter(): CurrentAccountPresenter {
        return MainApplication.getAppInstance().subcomponent.getCurrentAccountPresenter()
    }
}
