/*
 * Supplies SignUpActivity's presenter by taking it from the application's dependency component
 * instead of constructing it here.
 */
package com.solritra.broker.modules.signup

import com.solritra.broker.MainApplication
import nucleus.factory.PresenterFactory

internal object SignUpPresenterProvider : PresenterFactory<SignUpPresenter> {
    override fun createPresenter(): SignUpPresenter =
        MainApplication.getAppInstance().appComponent.signUpPresenter
}
