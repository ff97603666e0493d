/*
 * Turns CodedCallback results into ResultListener events. A plain response becomes onSuccess with
 * the body's data, a coded response becomes onErrors with the body's errors, and a failure becomes
 * onFailure with the throwable.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.rest.api.response.TournamentUsersResponse
import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.nonNullBody
import retrofit2.Call
import retrofit2.Response

/**
 * Loads tournament users through TournamentUsersLoader and reports the result to a ResultListener.
 */
class TournamentUsersObserver(
    private val tournamentUsersLoader: TournamentUsersLoader,
) {

    /**
     * Each call starts a fresh request through the loader; no users are cached between calls.
     */
    fun observeTournamentUsers(tournamentId: Long, listener: ResultListener<List<TournamentUser>>) {
        tournamentUsersLoader.loadTournamentUsers(tournamentId, TournamentUsersListenerAdapter(listener))
    }

    class TournamentUsersListenerAdapter(
        private val listener: ResultListener<List<TournamentUser>>,
    ) : CodedCallback<TournamentUsersResponse> {

        override fun onResponse(call: Call<TournamentUsersResponse>, response: Response<TournamentUsersResponse>) {
            listener.onSuccess(response.nonNullBody().data)
        }

        override fun onResponseWithCode(call: Call<TournamentUsersResponse>, response: Response<TournamentUsersResponse>, code: Int) {
            // The code argument is not passed on; the listener gets only the errors list read from
            // the response body.
            listener.onErrors(response.nonNullBody().errors)
        }

        override fun onFailure(call: Call<TournamentUsersResponse>, e: Throwable?) {
            listener.onFailure(e)
        }
    }
}
