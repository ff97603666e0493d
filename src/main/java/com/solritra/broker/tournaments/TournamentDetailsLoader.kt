/*
 * Fetches one tournament through TournamentsLoader and routes the outcome to a ResultListener. A
 * plain response delivers the tournament data and then pushes the same data to
 * TournamentChangeObserver. A coded response passes the body's errors, and a transport failure
 * passes the throwable.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.rest.api.response.TournamentResponse
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.nonNullBody
import retrofit2.Call
import retrofit2.Response

class TournamentDetailsLoader(private val tournamentsLoader: TournamentsLoader,
                              private val tournamentChangeObserver: TournamentChangeObserver) {

    fun loadTournament(id: Long, tournamentLoadingListener: ResultListener<Tournament>) {
        tournamentsLoader.loadTournament(id, object : CodedCallback<TournamentResponse> {

            override fun onResponse(call: Call<TournamentResponse>,
                                    response: Response<TournamentResponse>
            ) {

                // The listener is told before the observer is updated, and nonNullBody() is
                // evaluated separately for each call.
                tournamentLoadingListener.onSuccess(response.nonNullBody().data)
                tournamentChangeObserver.updateTournament(response.nonNullBody().data)
            }

            override fun onResponseWithCode(call: Call<TournamentResponse>,
                                            response: Response<TournamentResponse>, code: Int) {
                // Errors are read from the coded response's body, and the observer is left
                // untouched on this path and on failure.
                tournamentLoadingListener.onErrors(response.nonNullBody().errors)
            }

            override fun onFailure(call: Call<TournamentResponse>, e: Throwable?) {
                tournamentLoadingListener.onFailure(e)
            }

        })
    }

}
