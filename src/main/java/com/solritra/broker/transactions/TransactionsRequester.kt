/*
 * Requests transactions between two dates from the API and forwards the outcome to a
 * CodedCallback. It does this through a private wrapper built on UnauthorizedAwareCallback, which
 * needs the ProfileManager.
 */
package com.solritra.broker.transactions

import com.solritra.broker.data.rest.api.response.TransactionResponse
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.UnauthorizedAwareCallback
import com.solritra.broker.trading.ProfileManager
import retrofit2.Call
import retrofit2.Response

class TransactionsRequester(
    private val api: ApiService,
    private val authManager: ProfileManager
) {

    fun loadTransactions(dateFrom: String, dateTo: String, callback: CodedCallback<TransactionResponse>) {
        // The fixed arguments 1 and 100 are sent on every call, whatever the date range.
        api.getTransactions(dateFrom, dateTo, 1, 100).enqueue(TransactionsCallback(callback, authManager))
    }

    /**
     * Takes the auth manager only to pass it to UnauthorizedAwareCallback and maps each of its
     * outcomes to the matching CodedCallback method.
     */
    private class TransactionsCallback(private val callback: CodedCallback<TransactionResponse>, authManager: ProfileManager) : UnauthorizedAwareCallback<TransactionResponse>(authManager) {
        override fun onResponseWithAuthFlag(call: Call<TransactionResponse>, response: Response<TransactionResponse>, code: Int, authorizationNeeded: Boolean) {
            // authorizationNeeded is not used here. The response and code reach the caller
            // unchanged.
            callback.onResponseWithCode(call, response, code)
        }

        override fun onSuccess(call: Call<TransactionResponse>, response: Response<TransactionResponse>) {
            callback.onSuccess(call, response)
        }

        override fun onFailure(call: Call<TransactionResponse>, t: Throwable) {
            callback.onFailure(call, t)
        }
    }
}
