/*
 * Turns the listener-based tournament load into plain Kotlin callbacks: loadTournament hands the
 * id and an anonymous ResultListener to the injected loader, and each listener method passes its
 * argument unchanged to the matching function.
 */
package com.solritra.broker.modules.tournaments.details

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.tournaments.ResultListener
import com.solritra.broker.tournaments.TournamentDetailsLoader

class TournamentDetailLoader(private val tournamentRepository: TournamentDetailsLoader) {
    fun loadTournament(
        tournamentId: Long,
        onResult: (loadedModel: Tournament) -> Unit,
        onErrors: ((List<Error>?) -> Unit)?,
        onFailure: ((Throwable?) -> Unit)?
    ) {
        // The listener is created on every call, so concurrent loads never share callbacks.
        tournamentRepository.loadTournament(tournamentId, object : ResultListener<Tournament> {
            override fun onSuccess(loadedModel: Tournament) {
                onResult.invoke(loadedModel)
            }

            override fun onErrors(errors: List<Error>?) {
                // The error and failure callbacks are nullable, so passing null drops those
                // outcomes silently.
                onErrors?.invoke(errors)
            }

            override fun onFailure(throwable: Throwable?) {
                onFailure?.invoke(throwable)
            }
        })
    }
}
