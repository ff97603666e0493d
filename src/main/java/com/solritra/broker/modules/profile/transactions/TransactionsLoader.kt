/*
 * Adapts Kotlin lambdas to the ResultListener interface used by the same-named repository type in
 * another package. Each call to loadTransactions builds a fresh LoadCallback and passes it,
 * together with the date bounds, to the repository. A success goes to the required result lambda.
 * The errors callback and the failure callback are optional, and when one of them is null that
 * outcome is silently ignored.
 */
package com.solritra.broker.modules.profile.transactions

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Transaction
import com.solritra.broker.tournaments.ResultListener

class TransactionsLoader (transactionsRepository: com.solritra.broker.transactions.TransactionsLoader) {

    private val repository = transactionsRepository

    fun loadTransactions(dateFrom: String,
                         dateTo: String,
                         loadedCallback: (List<Transaction>) -> Unit,
                         onErrorsCallback: ((List<Error>) -> Unit)? = null,
                         onFailureCallback: ((Throwable) -> Unit)? = null) {
        // A new callback is made for each request, so overlapping loads keep their own lambdas.
        val transactionsLoadCallback: ResultListener<List<Transaction>> = LoadCallback(loadedCallback, onErrorsCallback, onFailureCallback)
        repository.loadTransactions(dateFrom, dateTo, transactionsLoadCallback)
    }

    class LoadCallback(private val onResult: (List<Transaction>) -> Unit,
                       private val onErrorsCallback: ((List<Error>) -> Unit)?,
                       private val onFailureCallback: ((Throwable) -> Unit)?) : ResultListener<List<Transaction>> {

        override fun onSuccess(model: List<Transaction>) {
            onTransactionsLoaded(model)
        }

        fun onTransactionsLoaded(loadedModel: List<Transaction>) {
            onResult(loadedModel)
        }

        override fun onErrors(errors: List<Error>) {
            // A null onErrorsCallback drops the errors without any other handling.
            onErrorsCallback?.also { it(errors) }
        }

        override fun onFailure(e: Throwable) {
            onFailureCallback?.also { it(e) }
        }
    }
}
