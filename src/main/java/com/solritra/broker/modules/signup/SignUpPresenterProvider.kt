package com.solritra.broker.modules.signup

import com.solritra.broker.MainApplication
import f.e.a.a

internal object SignUpPresenterProvider : a<SignUpPresenter> {
    /**
     * Each call asks the app component for the presenter.
     */
    override fun a(): SignUpPresenter =
        MainApplication.getAppInstance().appComponent.signUpPresenter
}
