/*
 * Fetches one response of CFD deals from the REST API and hands it to the SingleResponseRequest
 * base class, which receives the profile, account and error-handler collaborators.
 */
package com.solritra.broker.cfd.deals

import com.solritra.broker.data.rest.api.response.CfdDealsResponse
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.deals.cache.SingleResponseRequest
import com.solritra.broker.ui.await

/**
 * Each request argument is forwarded unchanged to getCfdDeals; the other collaborators are only
 * handed to SingleResponseRequest.
 */
class CfdDealsFetcher(
    authManager: ProfileManager,
    accountTypeManager: AccountManager,
    authErrorHandler: ErrorHandler,
    private val api: ApiService
) : SingleResponseRequest<CfdDealsResponse>(accountTypeManager, authManager, authErrorHandler) {

    /**
     * Suspends until the API call completes and returns its response object unchanged, with no
     * filtering or mapping of the deals.
     */
    override suspend fun postRequest(
        ric: String?,
        limit: Int,
        status: String,
        accountType: String,
        batchKey: String?
    ): CfdDealsResponse {
        return api.getCfdDeals(ric, limit, status, accountType, batchKey).await()
    }

}
