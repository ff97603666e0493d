/*
 * Translates the CodedCallback outcomes of TournamentPresentApi into the listener types that
 * callers use. Each public method creates a fresh adapter per request. Listing yields the presents
 * from the response data, while claim and cancel report only completion. Responses routed to
 * onResponseWithCode pass the body's errors on, and transport failures pass the throwable on.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.BaseResponse
import com.solritra.broker.data.EmptyResponse
import com.solritra.broker.data.rest.api.response.TournamentPresentsResponse
import com.solritra.broker.data.types.TournamentPresent
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.requireNonNullBody

class TournamentPresentsLoader(private val tournamentPresentApi: TournamentPresentApi) {

    fun loadPresents(listener: ResultListener<List<TournamentPresent>>) {
        val callback = PresentsListCallback(listener)
        tournamentPresentApi.loadPresents(callback)
    }

    /**
     * Claim and cancel differ only in the endpoint they call; their callbacks map outcomes the
     * same way.
     */
    fun claimPresent(id: Long, listener: LoadListener) {
        val callback = ClaimCallback(listener)
        tournamentPresentApi.claimPresent(id, callback)
    }

    fun cancelPresent(id: Long, listener: LoadListener) {
        val callback = CancelCallback(listener)
        tournamentPresentApi.cancelPresent(id, callback)
    }


    /**
     * Success reports onLoaded without reading the body, because the request returns an
     * EmptyResponse.
     */
    private class CancelCallback(private val listener: LoadListener) : CodedCallback<EmptyResponse> {
        override fun onSuccess(call: retrofit2.Call<EmptyResponse>, response: retrofit2.Response<EmptyResponse>) {
            listener.onLoaded()
        }

        override fun onResponseWithCode(call: retrofit2.Call<EmptyResponse>, response: retrofit2.Response<EmptyResponse>, code: Int) {
            // The body may be null here, and then onErrors receives null instead of a failure
            // being reported.
            val body: BaseResponse? = response.body()
            listener.onErrors(body?.errors)
        }

        override fun onFailure(call: retrofit2.Call<EmptyResponse>, t: Throwable) {
            listener.onFailure(t)
        }


    }

    private class ClaimCallback(private val listener: LoadListener) : CodedCallback<EmptyResponse> {
        override fun onSuccess(call: retrofit2.Call<EmptyResponse>, response: retrofit2.Response<EmptyResponse>) {
            listener.onLoaded()
        }

        override fun onResponseWithCode(call: retrofit2.Call<EmptyResponse>, response: retrofit2.Response<EmptyResponse>, code: Int) {
            val body: BaseResponse? = response.body()
            listener.onErrors(body?.errors)
        }

        override fun onFailure(call: retrofit2.Call<EmptyResponse>, t: Throwable) {
            listener.onFailure(t)
        }


    }


    private class PresentsListCallback(private val listener: ResultListener<List<TournamentPresent>>) : CodedCallback<TournamentPresentsResponse> {

        override fun onSuccess(call: retrofit2.Call<TournamentPresentsResponse>, response: retrofit2.Response<TournamentPresentsResponse>) {
            // Unwraps the body through requireNonNullBody and hands its data, the presents list,
            // to the listener.
            val body = requireNonNullBody(response)
            listener.onSuccess(body.data)
        }


        override fun onResponseWithCode(call: retrofit2.Call<TournamentPresentsResponse>, response: retrofit2.Response<TournamentPresentsResponse>, code: Int) {
            // Same rule as the claim and cancel callbacks: a missing body reaches onErrors as
            // null.
            val body: BaseResponse? = response.body()
            listener.onErrors(body?.errors)
        }

        override fun onFailure(call: retrofit2.Call<TournamentPresentsResponse>, t: Throwable) {
            listener.onFailure(t)
        }
    }

}
