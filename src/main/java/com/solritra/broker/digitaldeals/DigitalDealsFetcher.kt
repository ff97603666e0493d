/*
 * Supplies the postRequest step of SingleResponseRequest for digital deals: it passes ric, page,
 * status, account type and batch key unchanged to ApiService.getDigitalDeals and suspends until
 * awaitResponse yields the DigitalDealsResponse. The managers and error handler from the
 * constructor go only to the base class.
 */
package com.solritra.broker.digitaldeals

import com.solritra.broker.data.rest.api.response.DigitalDealsResponse
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.deals.cache.SingleResponseRequest
import com.solritra.broker.ui.awaitResponse

class DigitalDealsFetcher constructor(
        authManager: ProfileManager,
        accountTypeManager: AccountManager,
        authErrorHandler: ErrorHandler,
        private val api: ApiService
) : SingleResponseRequest<DigitalDealsResponse>(accountTypeManager, authManager, authErrorHandler) {
    override suspend fun postRequest(
            ric: String?,
            page: Int,
            status: String,
            accountType: String,
            batchKey: String?
    ): DigitalDealsResponse {
        return api.getDigitalDeals(ric, page, status, accountType, batchKey).awaitResponse()
    }
}
