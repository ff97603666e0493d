/*
 * Issues the tournament REST calls through ApiService and enqueues each with an
 * UnauthorizedAwareCallback subclass bound to the same ProfileManager. The join and
 * single-tournament requests pass the manager's authToken. Each inner callback forwards
 * onResponse, onFailure and onResponseWithAuthFlag to the caller's CodedCallback, mapping the last
 * to onResponseWithCode and dropping authFlag.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.rest.api.response.TournamentResponse
import com.solritra.broker.data.rest.api.response.TournamentUserResponse
import com.solritra.broker.data.rest.api.response.TournamentsResponse
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.UnauthorizedAwareCallback
import com.solritra.broker.trading.ProfileManager
import retrofit2.Call
import retrofit2.Response

class TournamentsLoader(private val api: ApiService, private val authManager: ProfileManager) {

    /**
     * The list request carries no auth token, unlike the other two. The tournaments property is
     * nullable, and !! throws NullPointerException if it is null.
     */
    fun loadTournaments(callback: CodedCallback<TournamentsResponse>) {
        api.tournaments!!.enqueue(TournamentsCallback(callback, authManager))
    }

    /**
     * This enqueues api.joinTournament, so calling it joins the tournament for the current auth
     * token; TournamentUserRegistrar uses it for registration.
     */
    fun loadTournamentUsers(id: Long, callback: CodedCallback<TournamentUserResponse>) {
        api.joinTournament(id, authManager.authToken).enqueue(TournamentUserCallback(callback, authManager))
    }

    /**
     * authToken is read once as the request is built, so a later token change does not alter an
     * already enqueued request.
     */
    fun loadTournament(id: Long, callback: CodedCallback<TournamentResponse>) {
        api.getTournament(id, authManager.authToken).enqueue(TournamentCallback(callback, authManager))
    }

    /**
     * The authManager parameter only feeds the base class constructor; the stored callback
     * receives every forwarded outcome.
     */
    private inner class TournamentsCallback(
            private val callback: CodedCallback<TournamentsResponse>, authManager: ProfileManager)
        : UnauthorizedAwareCallback<TournamentsResponse>(authManager) {

        override fun onResponseWithAuthFlag(call: Call<TournamentsResponse>,
                                            response: Response<TournamentsResponse>,
                                            code: Int, authFlag: Boolean) {
            // code passes through unchanged while authFlag is discarded, so the caller's callback
            // never sees it.
            callback.onResponseWithCode(call, response, code)
        }

        override fun onResponse(call: Call<TournamentsResponse>,
                                response: Response<TournamentsResponse>) {
            callback.onResponse(call, response)
        }

        override fun onFailure(
                call: Call<TournamentsResponse>, t: Throwable) {
            callback.onFailure(call, t)
        }
    }

    /**
     * Same forwarding as TournamentsCallback, for the single-tournament request that
     * TournamentDetailsLoader issues.
     */
    private inner class TournamentCallback(
            private val callback: CodedCallback<TournamentResponse>, authManager: ProfileManager)
        : UnauthorizedAwareCallback<TournamentResponse>(authManager) {
        override fun onFailure(call: Call<TournamentResponse>, t: Throwable) {

            callback.onFailure(call, t)
        }

        override fun onResponse(
                call: Call<TournamentResponse>,
                response: Response<TournamentResponse>
        ) {
            callback.onResponse(call, response)
        }

        override fun onResponseWithAuthFlag(
                call: Call<TournamentResponse>,
                response: Response<TournamentResponse>,
                code: Int, authFlag: Boolean
        ) {
            callback.onResponseWithCode(call, response, code)
        }

    }

    /**
     * Unlike the other two callbacks, its onFailure and onResponse accept a nullable throwable and
     * response and forward them as they arrive.
     */
    private inner class TournamentUserCallback(
            private val callback: CodedCallback<TournamentUserResponse>, authManager: ProfileManager
    )
        : UnauthorizedAwareCallback<TournamentUserResponse>(authManager) {

        override fun onFailure(call: Call<TournamentUserResponse>, e: Throwable?) {
            callback.onFailure(call, e)
        }

        override fun onResponse(
                call: Call<TournamentUserResponse>,
                response: Response<TournamentUserResponse>?
        ) {
            callback.onResponse(call, response)
        }

        override fun onResponseWithAuthFlag(
                call: Call<TournamentUserResponse>,
                response: Response<TournamentUserResponse>,
                code: Int, authFlag: Boolean
        ) {
            callback.onResponseWithCode(call, response, code)
        }

    }
}
