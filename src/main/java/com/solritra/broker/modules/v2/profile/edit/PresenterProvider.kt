/*
 * Creates each BettyProfilePresenter by taking it from the application instance's subcomponent.
 */
package com.solritra.broker.modules.v2.profile.edit

import com.solritra.broker.MainApplication

object PresenterProvider : nucleus.factory.PresenterFactory<BettyProfilePresenter> {
    override fun createPresenter(): BettyProfilePresenter =
        MainApplication.getAppInstance().subcomponent.bettyProfilePresenter()
}
