/*
 * Gives nucleus the menu presenter by fetching it from the application's dependency subcomponent
 * rather than constructing it here.
 */
package com.solritra.broker.modules.v2.trading.menu

import com.solritra.broker.MainApplication
import nucleus.factory.PresenterFactory

internal object MasterDetailMenuPresenterFactory : PresenterFactory<MasterDetailMenuPresenter> {

    override fun createPresenter(): MasterDetailMenuPresenter {
        return MainApplication.getInstance().subcomponent.getMasterDetailMenuPresenter()
    }
}
