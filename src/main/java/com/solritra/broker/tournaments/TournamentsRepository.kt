/*
 * Loads the full tournament list with a suspending API call that takes no auth token, and returns
 * the response data. An ErrorsException is passed to the error handler, and the result is thrown.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.ui.awaitResponse

class TournamentsRepository(
    private val apiService: ApiService,
    private val authErrorHandler: ErrorHandler,
) {

    suspend fun loadTournaments(): MutableList<Tournament> {
        try {
            val response = apiService.tournaments.awaitResponse()
            return response.data
        } catch (ex: ErrorsException) {
            throw authErrorHandler.handleError(ex)
        }
    }
}
