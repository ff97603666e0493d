/*
 * Requests one page of tournament deals for the current user and suspends until the API response
 * arrives. It serves as the request hook of the shared single-response base class.
 */
package com.solritra.broker.h.presenter.history

import com.solritra.broker.data.rest.api.response.TournamentDealsResponse
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.deals.cache.SingleResponseRequest
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.ui.awaitResponse

class TournamentDealsLoader(
    authManager: ProfileManager,
    authErrorHandler: ErrorHandler,
    private val accountTypeManager: AccountManager,
    private val api: ApiService
) : SingleResponseRequest<TournamentDealsResponse>(accountTypeManager, authManager, authErrorHandler) {

    override suspend fun postRequest(
        tournamentId: String?,
        pageIndex: Int,
        batchKey: String,
        dealsFilter: String,
        cursor: String?
    ): TournamentDealsResponse {
        // Read on every request, so a change of user is picked up by the next call.
        val userId = accountTypeManager.getUserId()
        val call = api.getTournamentDeals(tournamentId, batchKey, dealsFilter, userId, cursor)
        return call.awaitResponse()
    }
}
