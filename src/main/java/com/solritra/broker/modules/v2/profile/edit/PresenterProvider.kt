package com.solritra.broker.modules.v2.profile.edit

import com.solritra.broker.MainApplication

/**
 * Each request fetches the presenter from the application-wide subcomponent.
 */
object PresenterProvider : f.e.a.a<BettyProfilePresenter> {
    override fun a(): BettyProfilePresenter =
        MainApplication.getAppInstance().subcomponent.bettyProfilePresenter()
}
