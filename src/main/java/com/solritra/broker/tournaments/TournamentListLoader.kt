package com.solritra.broker.tournaments

import com.solritra.broker.data.rest.api.response.TournamentsResponse
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.requireNonNullBody

/**
 * Adapts the coded network callback to a ResultListener for the tournament list.
 */
class TournamentListLoader(private val tournamentsLoader: TournamentsLoader) {


    fun loadTournaments(tournamentsLoadedListener: ResultListener<List<Tournament>>) {
        val callback = TournamentsListCallback(tournamentsLoadedListener)
        tournamentsLoader.loadTournaments(callback)
    }


    class TournamentsListCallback(private val listener: ResultListener<List<Tournament>>) : CodedCallback<TournamentsResponse> {

        override fun onSuccess(call: retrofit2.Call<TournamentsResponse>, response: retrofit2.Response<TournamentsResponse>) {
            val body = requireNonNullBody(response)
            listener.onSuccess(body.data)
        }


        override fun onResponseWithCode(call: retrofit2.Call<TournamentsResponse>, response: retrofit2.Response<TournamentsResponse>, code: Int) {
            // Unlike the presents loader, an error response must carry a body here; its errors go
            // to the listener.
            val errors = requireNonNullBody(response).errors
            listener.onErrors(errors)
        }

        override fun onFailure(call: retrofit2.Call<TournamentsResponse>, t: Throwable) {
            listener.onFailure(t)
        }
    }
}
