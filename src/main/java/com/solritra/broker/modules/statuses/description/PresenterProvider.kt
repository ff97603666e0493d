/*
 * Hands the fragment's presenter factory a status description presenter, taken from the
 * application instance's subcomponent on each call.
 */
package com.solritra.broker.modules.statuses.description

import com.solritra.broker.MainApplication
import nucleus.factory.PresenterFactory

object PresenterProvider : PresenterFactory<StatusDescriptionPresenter> {
    override fun createPresenter(): StatusDescriptionPresenter = MainApplication.getAppInstance().subcomponent.getStatusDescriptionPresenter()
}
