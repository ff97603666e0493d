package com.solritra.broker.modules.signup

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker

class SignUpPresenter(private val blockingSettingsUseCase: PlatformBlockingChecker) : BasePresenter<SignUpActivity>() {

    fun showBlockingScreen() {
        whenReady {
            // The blocking screen is fetched and shown only when sign-in blocking is enabled.
            if (isBlockingEnabled()) it.showBlockingScreen(fetchBlockingScreen())
        }
    }

    private fun fetchBlockingScreen() = blockingSettingsUseCase.getBlockingScreen("sign_in")

    private fun isBlockingEnabled() = blockingSettingsUseCase.isSignInBlocked()

}
