package com.solritra.broker.modules.v2.profile

import com.solritra.broker.MainApplication
import f.e.a.a

/**
 * Every call asks the application subcomponent for a presenter.
 */
internal object LogoutPresenterFactory : a<LogoutPresenter> {
    override fun a(): LogoutPresenter {
        return MainApplication.appInstance.subcomponent.logoutPresenter()
    }
}
