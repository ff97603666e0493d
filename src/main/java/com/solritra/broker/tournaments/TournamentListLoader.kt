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
            // Unlike the presents loader, an error response is expected to carry a body here; its errors go
            // to the listener, and a response without a body is reported as a failure.
            val body = response.body()
            if (body == null) {
                listener.onFailure(IllegalStateException("Response with code $code has no body"))
                return
            }
            val errors = body.errors
            listener.onErrors(errors)
        }

        override fun onFailure(call: retrofit2.Call<TournamentsResponse>, t: Throwable) {
            listener.onFailure(t)
        }
    }
}
