/*
 * Requests binary option deals for the shared SingleResponseRequest flow; the base class receives
 * the account manager, profile manager and error handler, and this class adds only the API call.
 */
package com.solritra.broker.deals.loaders.bin

import com.solritra.broker.data.rest.api.response.BinDealsResponse
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.deals.cache.SingleResponseRequest
import com.solritra.broker.ui.await

class BinDealsFetcher(
    authManager: ProfileManager,
    accountTypeManager: AccountManager,
    authErrorHandler: ErrorHandler,
    private val api: ApiService
) : SingleResponseRequest<BinDealsResponse>(accountTypeManager, authManager, authErrorHandler) {

    /**
     * Passes ric, status, account type and batch key to getBinDeals and suspends in await until
     * the response arrives.
     */
    override suspend fun postRequest(ric: String?, page: Int, status: String, accountType: String, batchKey: String?) =
        api.getBinDeals(ric, status, accountType, batchKey).await()
}
