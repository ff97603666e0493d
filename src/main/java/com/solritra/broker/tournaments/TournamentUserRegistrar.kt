/*
 * Registers the user for a tournament through TournamentsLoader.loadTournamentUsers, which
 * enqueues api.joinTournament. It maps the three callback outcomes onto a TournamentListener: the
 * data on a plain response, the body's errors on a coded response, and the throwable on failure.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.rest.api.response.TournamentUserResponse
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.nonNullBody
import retrofit2.Call
import retrofit2.Response

class TournamentUserRegistrar(private val tournamentsLoader: TournamentsLoader) {

    fun register(id: Long, tournamentsRegistrationListener: TournamentListener) {
        tournamentsLoader.loadTournamentUsers(id, RegistrationCallback(tournamentsRegistrationListener))
    }

    /**
     * A fresh callback is built per register call and holds only its listener, so separate
     * registrations share no state.
     */
    private class RegistrationCallback(private val listener: TournamentListener) : CodedCallback<TournamentUserResponse> {
        override fun onResponse(
                call: Call<TournamentUserResponse>,
                response: Response<TournamentUserResponse>) {
            listener.onTournamentLoaded(response.nonNullBody().data)
        }

        override fun onResponseWithCode(
                call: Call<TournamentUserResponse>,
                response: Response<TournamentUserResponse>, code: Int) {
            listener.onErrors(response.nonNullBody().errors)
        }

        override fun onFailure(
                call: Call<TournamentUserResponse>?,
                e: Throwable?) {
            listener.onFailure(e)
        }

    }
}
