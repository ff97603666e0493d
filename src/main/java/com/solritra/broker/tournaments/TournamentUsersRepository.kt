/*
 * Loads a tournament's user list by suspending on an API call made with the current profile's auth
 * token, then returns the response data. An ErrorsException is replaced by whatever the error
 * handler returns, and that is thrown instead.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.ui.awaitResponse

class TournamentUsersRepository(
    private val apiService: ApiService,
    private val authManager: ProfileManager,
    private val authErrorHandler: ErrorHandler,
) {

    /**
     * Unlike TournamentRepository, the result is returned only to the caller and is not sent to
     * any observer.
     */
    suspend fun loadTournamentUsers(tournamentId: Long): MutableList<TournamentUser> {
        try {
            val response = apiService.getTournamentUsers(tournamentId, authManager.authToken).awaitResponse()
            return response.data
        } catch (ex: ErrorsException) {
            throw authErrorHandler.handleError(ex)
        }
    }
}
