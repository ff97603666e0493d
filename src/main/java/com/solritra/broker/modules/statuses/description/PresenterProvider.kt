package com.solritra.broker.modules.statuses.description

import com.solritra.broker.MainApplication
import f.e.a.a

/**
 * Supplies the presenter from the application subcomponent. The fragment registers it in onCreate.
 */
object PresenterProvider : a<StatusDescriptionPresenter> {
    override fun a(): StatusDescriptionPresenter = MainApplication.getAppInstance().subcomponent.statusDescriptionPresenter
}
