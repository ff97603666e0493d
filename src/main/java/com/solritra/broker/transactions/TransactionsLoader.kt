/*
 * Loads transactions for a date range through TransactionsRequester and turns the coded callback
 * into a ResultListener call for success, failure or an error list. The ready flag blocks
 * overlapping loads. It is cleared when a request starts and set again in each of the three
 * callback paths.
 */
package com.solritra.broker.transactions

import com.solritra.broker.data.rest.api.response.TransactionResponse
import com.solritra.broker.data.types.Transaction
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.requireNonNullBody
import com.solritra.broker.tournaments.ResultListener
import retrofit2.Call
import retrofit2.Response

class TransactionsLoader(private val transactionsRequester: TransactionsRequester) {

    private var ready = true

    // Requests made while a previous one is still running are ignored.
    fun loadTransactions(dataFrom: String, dataTo: String, transactionsLoadedListener: ResultListener<List<Transaction>>) {
        if (ready) {
            ready = false
            val callback = object : CodedCallback<TransactionResponse> {
                override fun onFailure(call: Call<TransactionResponse>, t: Throwable) {
                    transactionsLoadedListener.onFailure(t)
                    // ready is restored only after the listener returns. A load started from
                    // inside the listener is therefore ignored, and if the listener throws, ready
                    // stays false.
                    ready = true
                }

                override fun onSuccess(call: Call<TransactionResponse>, response: Response<TransactionResponse>) {
                    // On success the listener gets the transactions from the body's data.
                    transactionsLoadedListener.onSuccess(requireNonNullBody(response).data.transactions)
                    ready = true
                }

                override fun onResponseWithCode(call: Call<TransactionResponse>, response: Response<TransactionResponse>, code: Int) {
                    // A coded response passes the body's errors list to the listener instead of
                    // transactions.
                    transactionsLoadedListener.onErrors(requireNonNullBody(response).errors)
                    ready = true
                }
            }

            transactionsRequester.loadTransactions(dataFrom, dataTo, callback)
        }
    }
}
