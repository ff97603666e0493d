/*
 * Turns the listener-based tournament list load into plain Kotlin callbacks: loadTournaments hands
 * an anonymous ResultListener to the injected loader, and each listener method passes its argument
 * unchanged to the matching function.
 */
package com.solritra.broker.modules.tournaments.list

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.tournaments.ResultListener
import com.solritra.broker.tournaments.TournamentListLoader as TournamentListRepository

/**
 * The repository type is imported under an alias because its simple name is the same as this
 * class.
 */
class TournamentListLoader(private val tournamentListRepository: TournamentListRepository) {
    fun loadTournaments(
        onResult: (loadedModel: List<Tournament>) -> Unit,
        onErrors: ((List<Error>?) -> Unit)?,
        onFailure: ((Throwable?) -> Unit)?
    ) {
        tournamentListRepository.loadTournaments(object : ResultListener<List<Tournament>> {
            override fun onSuccess(loadedModel: List<Tournament>) {
                onResult.invoke(loadedModel)
            }

            override fun onErrors(errors: List<Error>?) {
                // The error and failure callbacks are nullable, so passing null drops those
                // outcomes without notice.
                onErrors?.invoke(errors)
            }

            override fun onFailure(throwable: Throwable?) {
                onFailure?.invoke(throwable)
            }
        })
    }
}
