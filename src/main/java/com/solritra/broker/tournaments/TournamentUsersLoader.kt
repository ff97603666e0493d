/*
 * Starts an asynchronous request for a tournament's users and relays the outcome to the caller's
 * CodedCallback. It does this through a private UnauthorizedAwareCallback subclass built with the
 * profile manager, which reports coded responses with an auth flag.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.rest.api.response.TournamentUsersResponse
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.UnauthorizedAwareCallback
import com.solritra.broker.trading.ProfileManager
import retrofit2.Call
import retrofit2.Response

class TournamentUsersLoader(
        private val api: ApiService,
        private val authManager: ProfileManager
) {

    fun loadTournamentUsers(tournamentId: Long, callback: CodedCallback<TournamentUsersResponse>) {
        // The token is read when the call is built, so a later token change does not affect this
        // request.
        val call = api.getTournamentUsers(tournamentId, authManager.authToken)
        call.enqueue(TournamentUsersCallback(callback, authManager))
    }

    /**
     * Only forwards results: each override hands its arguments straight to the wrapped callback,
     * and all behaviour tied to the profile manager stays in the base class.
     */
    private class TournamentUsersCallback(
        private val callback: CodedCallback<TournamentUsersResponse>,
        authManager: ProfileManager
    ) : UnauthorizedAwareCallback<TournamentUsersResponse>(authManager) {

        /**
         * The withAuth flag is dropped here; only the call, the response and the code reach
         * onResponseWithCode.
         */
        override fun onResponseWithAuthFlag(call: Call<TournamentUsersResponse>,
                                            response: Response<TournamentUsersResponse>,
                                            code: Int, withAuth: Boolean) {
            callback.onResponseWithCode(call, response, code)
        }

        override fun onResponse(call: Call<TournamentUsersResponse>, response: Response<TournamentUsersResponse>) {
            callback.onResponse(call, response)
        }

        override fun onFailure(call: Call<TournamentUsersResponse>, t: Throwable) {
            callback.onFailure(call, t)
        }
    }
}
