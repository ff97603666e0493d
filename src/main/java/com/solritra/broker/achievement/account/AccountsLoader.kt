/*
 * Turns the outcome of an accounts request into AccountListener events. AccountsLoader hands an
 * AccountsLoaderCallback wrapping the caller's listener to AccountsRequester. That callback sends
 * a successful body's data to onAccountsLoaded, a coded response's error list to onErrors, and a
 * transport failure's throwable to onError.
 */
package com.solritra.broker.achievement.account

import com.solritra.broker.data.rest.api.response.AccountsResponse
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.nonNullBody
import retrofit2.Call
import retrofit2.Response

class AccountsLoader(private val accountsLoader: AccountsRequester) {
    fun loadAccounts(accountsLoadingListener: AccountListener) {
        accountsLoader.loadAccounts(AccountsLoaderCallback(accountsLoadingListener))
    }

    class AccountsLoaderCallback(private val accountsLoadingListener: AccountListener) :
        CodedCallback<AccountsResponse> {
        override fun onResponse(call: Call<AccountsResponse>, response: Response<AccountsResponse>) {
            val accountsResponse = response.nonNullBody()

            accountsResponse.data.also { accounts ->
                accountsLoadingListener.onAccountsLoaded(accounts)
            }
        }

        override fun onResponseWithCode(
            call: Call<AccountsResponse>,
            response: Response<AccountsResponse>,
            httpResponseCode: Int
        ) {
            // On a coded response the errors are read from the same response body type that
            // carries the data on success.
            accountsLoadingListener.onErrors(response.nonNullBody().errors)
        }

        override fun onFailure(call: Call<AccountsResponse>, t: Throwable?) {
            accountsLoadingListener.onError(t)
        }
    }
}
