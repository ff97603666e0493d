/*
 * Fetches one tournament using the current profile's auth token and suspends until the response
 * arrives. It hands the result to TournamentChangeObserver before returning it, so subscribers see
 * the same data as the caller. An ErrorsException is passed to the error handler, and whatever
 * that returns is thrown.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.ui.awaitResponse

class TournamentRepository(
    private val tournamentChangeObserver: TournamentChangeObserver,
    private val authManager: ProfileManager,
    private val apiService: ApiService,
    private val authErrorHandler: ErrorHandler,
) {

    suspend fun loadTournament(tournamentId: Long): Tournament {
        try {
            val response = apiService.getTournament(tournamentId, authManager.authToken).awaitResponse()
            // This runs only after awaitResponse succeeds, so a failed request leaves the
            // observer's cache and listeners untouched.
            tournamentChangeObserver.updateTournament(response.data)
            return response.data
        } catch (ex: ErrorsException) {
            throw authErrorHandler.handleError(ex)
        }
    }
}
