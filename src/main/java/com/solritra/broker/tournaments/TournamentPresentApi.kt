/*
 * Builds the tournament present requests through ApiService and enqueues them asynchronously,
 * relaying each outcome to the caller's CodedCallback. Listing is sent without a token. Claim and
 * cancel take the current auth token from ProfileManager and run through an
 * UnauthorizedAwareCallback wrapper.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.EmptyResponse
import com.solritra.broker.data.rest.api.response.TournamentPresentsResponse
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.UnauthorizedAwareCallback
import com.solritra.broker.trading.ProfileManager

class TournamentPresentApi(private val api: ApiService, private val authManager: ProfileManager) {

    /**
     * The presents list is requested without an auth token; PresentsCallback relays success, coded
     * response and failure unchanged.
     */
    fun loadPresents(callback: CodedCallback<TournamentPresentsResponse>) {
        val responseCall = api.tournamentPrizes
        responseCall.enqueue(PresentsCallback(callback))
    }

    fun cancelPresent(id: Long, callback: CodedCallback<EmptyResponse>) {
        // The token is read when the request is built, so changing it later does not affect a
        // request already enqueued.
        val responseCall = api.deleteTournamentPrize(id, authManager.getAuthToken())
        responseCall.enqueue(AuthAwareEmptyCallback(callback, authManager))
    }

    fun claimPresent(id: Long, callback: CodedCallback<EmptyResponse>) {
        val responseCall = api.claimTournamentPrize(id, authManager.getAuthToken())
        responseCall.enqueue(AuthAwareEmptyCallback(callback, authManager))
    }


    /**
     * Relays each outcome to the wrapped callback; the authFail flag from the base class is not
     * passed on, so callers see only the status code.
     */
    private class AuthAwareEmptyCallback(private val callback: CodedCallback<EmptyResponse>, authManager: ProfileManager) : UnauthorizedAwareCallback<EmptyResponse>(authManager) {

        override fun onResponseWithAuthFlag(call: retrofit2.Call<EmptyResponse>, response: retrofit2.Response<EmptyResponse>, code: Int, authFail: Boolean) {
            callback.onResponseWithCode(call, response, code)
        }

        override fun onFailure(call: retrofit2.Call<EmptyResponse>, t: Throwable) {
            callback.onFailure(call, t)
        }

        override fun onSuccess(call: retrofit2.Call<EmptyResponse>, response: retrofit2.Response<EmptyResponse>) {
            callback.onSuccess(call, response)
        }


    }

    /**
     * Pure pass-through: the wrapper only decouples the enqueued callback type from the caller's
     * instance.
     */
    private class PresentsCallback(private val callback: CodedCallback<TournamentPresentsResponse>) : CodedCallback<TournamentPresentsResponse> {
        override fun onSuccess(call: retrofit2.Call<TournamentPresentsResponse>, response: retrofit2.Response<TournamentPresentsResponse>) {
            callback.onSuccess(call, response)
        }

        override fun onFailure(call: retrofit2.Call<TournamentPresentsResponse>, t: Throwable) {
            callback.onFailure(call, t)
        }

        override fun onResponseWithCode(call: retrofit2.Call<TournamentPresentsResponse>, response: retrofit2.Response<TournamentPresentsResponse>, code: Int) {
            callback.onResponseWithCode(call, response, code)
        }
    }
}
