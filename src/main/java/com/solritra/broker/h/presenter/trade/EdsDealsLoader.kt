package com.solritra.broker.h.presenter.trade

import com.solritra.broker.data.rest.api.response.EdsDealsResponse
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.deals.cache.SingleResponseRequest
import com.solritra.broker.ui.awaitResponse

/** Web service that provides access to [DealEds] list Web service */
class EdsDealsLoader(
    authManager: ProfileManager,
    accountTypeManager: AccountManager,
    authErrorHandler: ErrorHandler,
    private val api: ApiService
) : SingleResponseRequest<EdsDealsResponse>(accountTypeManager, authManager, authErrorHandler) {

    /**
     * Passes every filter straight to getEdsDeals and suspends until the response arrives. Null
     * filters are sent as they are.
     */
    override suspend fun postRequest(
        ric: String?,
        limit: Int,
        status: String,
        accountType: String,
        batchKey: String?
    ) = api.getEdsDeals(ric, limit, status, accountType, batchKey).awaitResponse<EdsDealsResponse>()
}
