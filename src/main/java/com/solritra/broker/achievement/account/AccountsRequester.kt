/*
 * Sends the trading-accounts request through ApiService and relays its outcome to a CodedCallback.
 * The call is enqueued with an inner AccountsCallback built on UnauthorizedAwareCallback, which is
 * given the ProfileManager. Its overrides pass plain responses, coded responses and failures
 * straight to the wrapped callback. The auth flag handed to onResponseWithAuthFlag is not
 * forwarded, so the caller only sees the call, the response and the HTTP code.
 */
package com.solritra.broker.achievement.account

import com.solritra.broker.data.rest.api.response.AccountsResponse
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.UnauthorizedAwareCallback
import com.solritra.broker.trading.ProfileManager
import retrofit2.Call
import retrofit2.Response

class AccountsRequester(private val api: ApiService, private val authManager: ProfileManager) {
    fun loadAccounts(callback: CodedCallback<AccountsResponse>) {
        api.tradingAccounts.enqueue(AccountsCallback(callback, authManager))
    }

    private inner class AccountsCallback(
        private val callback: CodedCallback<AccountsResponse>,
        authManager: ProfileManager
    ) : UnauthorizedAwareCallback<AccountsResponse>(authManager) {

        override fun onResponseWithAuthFlag(
            call: Call<AccountsResponse>,
            response: Response<AccountsResponse>,
            httpResponseCode: Int,
            authFlag: Boolean
        ) {
            callback.onResponseWithCode(call, response, httpResponseCode)
        }

        override fun onResponse(call: Call<AccountsResponse>, response: Response<AccountsResponse>) {
            callback.onResponse(call, response)
        }

        override fun onFailure(call: Call<AccountsResponse>, t: Throwable) {
            callback.onFailure(call, t)
        }
    }
}
