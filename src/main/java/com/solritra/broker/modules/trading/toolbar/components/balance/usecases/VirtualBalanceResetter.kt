/*
 * Resets the demo balance on the server. It stops the balance watch, waits for the reset response,
 * and then refreshes the profile, reloads the bonus profile and records an analytics event. An
 * ErrorsException in either phase is replaced by whatever authErrorHandler returns, which is then
 * thrown.
 */
package com.solritra.broker.modules.trading.toolbar.components.balance.usecases

import com.solritra.broker.analytics.PaymentAnalytics
import com.solritra.broker.helpers.AuthErrorHandler
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.DemoBonusManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.ui.awaitResponse

class VirtualBalanceResetter(
        private val apiService: ApiService,
        private val authErrorHandler: AuthErrorHandler,
        private val paymentAnalytics: PaymentAnalytics,
        private val authManager: ProfileManager,
        private val alertManager: DemoBonusManager
) {
    suspend fun resetVirtualBalance() {
        alertManager.stopBalanceWatch()
        try {
            awaitResponse(apiService.resetDemoBalance())
        } catch (e: ErrorsException) {
            throw authErrorHandler.handleError(e)
        }

        // This phase is reached only after a successful reset; exceptions other than
        // ErrorsException pass through unchanged.
        try {
            authManager.refreshProfile()
            alertManager.loadProfile()
            paymentAnalytics.trackDemoAccountRenew()
        } catch (e: ErrorsException) {
            throw authErrorHandler.handleError(e)
        }
    }
}
