/*
 * Adapts the listener objects of TournamentPresentsLoader into Kotlin lambdas for claiming,
 * cancelling and listing presents. Each method wraps its lambdas in an anonymous listener and
 * passes it straight to the loader, so the lambdas run on whatever thread the loader calls back
 * on. The interactor keeps no state of its own.
 */
package com.solritra.broker.modules.presents

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.TournamentPresent
import com.solritra.broker.tournaments.LoadListener
import com.solritra.broker.tournaments.ResultListener
import com.solritra.broker.tournaments.TournamentPresentsLoader

class PresentsInteractor(private val tournamentPresentRepository: TournamentPresentsLoader) {

    /**
     * The loader's success callback carries no payload, so onResult gets back the same presentId
     * that was passed in. This lets the caller match the result to its request.
     */
    fun claimPresent(presentId: Long,
                          onResult: (Long) -> Unit,
                          onApiError: (errors: List<Error>) -> Unit,
                          onFailure: (error: Throwable) -> Unit) {
        // Each of the loader's three outcomes maps one to one onto a lambda.
        tournamentPresentRepository.claimPresent(presentId, object : LoadListener {
            override fun onErrors(errors: List<Error>) {
                onApiError.invoke(errors)
            }

            override fun onFailure(error: Throwable) {
                onFailure.invoke(error)
            }

            override fun onLoaded() {
                onResult.invoke(presentId)
            }

        })
    }

    /**
     * Unlike claim and cancel, the error lambdas here are optional. When left null, API errors and
     * failures are dropped silently and only success is reported.
     */
    fun fetchPresents(onResult: (presents: List<TournamentPresent>) -> Unit,
                      onApiError: ((errors: List<Error>) -> Unit)? = null,
                      onFailure: ((error: Throwable) -> Unit)? = null) {
        tournamentPresentRepository.loadPresents(object : ResultListener<List<TournamentPresent>> {
            override fun onSuccess(loadedModel: List<TournamentPresent>) {
                onResult.invoke(loadedModel)
            }

            override fun onErrors(errors: List<Error>) {
                onApiError?.invoke(errors)
            }

            override fun onFailure(error: Throwable) {
                onFailure?.invoke(error)
            }
        })
    }

    /**
     * Cancels the present; success echoes presentId, as with claimPresent.
     */
    fun cancelPresent(presentId: Long,
                          onResult: (Long) -> Unit,
                          onApiError: (errors: List<Error>) -> Unit,
                          onFailure: (error: Throwable) -> Unit) {
        tournamentPresentRepository.cancelPresent(presentId, object : LoadListener {
            override fun onErrors(errors: List<Error>) {
                onApiError.invoke(errors)
            }

            override fun onFailure(error: Throwable) {
                onFailure.invoke(error)
            }

            override fun onLoaded() {
                onResult.invoke(presentId)
            }
        })
    }
}
