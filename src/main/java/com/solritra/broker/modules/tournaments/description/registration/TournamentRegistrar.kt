/*
 * Wraps three Kotlin lambdas in the listener interface that the tournament user registrar expects,
 * so callers can request a registration without implementing that interface. Each outcome of
 * register goes unchanged to its matching lambda: a loaded user, an error list that may be null,
 * or a throwable that may be null.
 */
package com.solritra.broker.modules.tournaments.description.registration

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.tournaments.TournamentListener
import com.solritra.broker.tournaments.TournamentUserRegistrar

class TournamentRegistrar(private val tournamentRepository: TournamentUserRegistrar) {

    fun requestRegistration(
        tournamentId: Long,
        onResult: (TournamentUser) -> Unit,
        onApiError: (List<Error>?) -> Unit,
        onFailure: (Throwable?) -> Unit
    ) {
        tournamentRepository.register(tournamentId, RegistrationCallbackAdapter(onResult, onApiError, onFailure))
    }

    /**
     * Holds no state beyond the three lambdas, and requestRegistration makes a new adapter for
     * each request.
     */
    private class RegistrationCallbackAdapter(
        private val onResult: (TournamentUser) -> Unit,
        private val onApiError: (List<Error>?) -> Unit,
        private val onFailureCallback: (Throwable?) -> Unit
    ) : TournamentListener {

        override fun onTournamentLoaded(users: TournamentUser) {
            onResult(users)
        }

        override fun onErrors(e: List<Error>?) {
            onApiError(e)
        }

        override fun onFailure(e: Throwable?) {
            onFailureCallback(e)
        }
    }

}
