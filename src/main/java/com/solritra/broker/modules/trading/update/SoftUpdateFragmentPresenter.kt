/*
 * Presenter for the soft update screen. Its dependencies are injected at construction. When a view
 * attaches, it reports the screen to analytics and sets the square logo; an update click starts
 * the install.
 */
package com.solritra.broker.modules.trading.update

import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.modules.splash.LogoProvider
import nucleus.presenter.Presenter
import javax.inject.Inject

class SoftUpdateFragmentPresenter : Presenter<SoftUpdateFragment>() {

    @Inject
    lateinit var softUpdateUseCase: SoftUpdateUseCase
    @Inject
    lateinit var logoProvider: LogoProvider
    @Inject
    lateinit var appAnalytics: AppAnalytics

    init {
        // Injection runs in init, so the lateinit fields are set before onTakeView or
        // onUpdateClick read them.
        MainApplication.getAppInstance().appComponent.inject(this)
    }

    fun onUpdateClick() {
        softUpdateUseCase.installUpdate()
    }

    override fun onTakeView(view: SoftUpdateFragment) {
        super.onTakeView(view)

        // Runs each time a view is taken, so the screen event is tracked on every attach.
        appAnalytics.trackUpdateScreen(false)

        view.setLogo(logoProvider.squareLogo)
    }
}
