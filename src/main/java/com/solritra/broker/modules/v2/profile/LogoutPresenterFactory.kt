/*
 * Builds each LogoutPresenter through the application's subcomponent rather than calling its
 * constructor, so that subcomponent supplies the presenter's dependencies.
 */
package com.solritra.broker.modules.v2.profile

import com.solritra.broker.MainApplication
import nucleus.factory.PresenterFactory

internal object LogoutPresenterFactory : PresenterFactory<LogoutPresenter> {
    override fun createPresenter(): LogoutPresenter {
        return MainApplication.appInstance.subcomponent.logoutPresenter()
    }
}
