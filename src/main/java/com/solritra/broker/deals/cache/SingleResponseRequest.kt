/*
 * Fetches completed deals in pages, with subclasses supplying the actual call through postRequest.
 * The batch key from each response is kept between calls: fetchResponse resets it and fetches the
 * first page, and fetchNextBatch continues from it until a response carries no key. An
 * ErrorsException raised while sending or reading the key is passed to the error handler, and the
 * handler's result is thrown.
 */
package com.solritra.broker.deals.cache

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.BatchedDataResponse
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ProfileManager

abstract class SingleResponseRequest<T: BaseSingleResponse<out BatchedDataResponse>>(
    private val accountTypeManager: AccountManager,
    authManager: ProfileManager,
    private val authErrorHandler: ErrorHandler
    ) {

    /**
     * Starts null and is reset by fetchResponse; when a response carries no key it becomes null
     * again, and fetchNextBatch then returns null.
     */
    private var batchKey: String? = null
    protected abstract suspend fun postRequest(
        assetRic: String?,
        limit: Int,
        status: String,
        accountType: String,
        batchKey: String?
    ): T

    suspend fun <T2 : BaseSingleResponse<out BatchedDataResponse>> fetchResponse(): T2 {
        batchKey = null
        return sendRequest() as T2
    }

    suspend fun <T2 : BaseSingleResponse<out BatchedDataResponse>> fetchNextBatch(): T2? {
        if (batchKey == null) return null
        return sendRequest() as T2
    }

    private suspend fun sendRequest(): T {
        val response = try {
            // Each request asks for up to 10 completed deals across all assets, using the account
            // type that is current at call time.
            postRequest(
                null,
                10,
                DealBase.StatusForApiRequest.completed.toString(),
                accountTypeManager.getCurrentType(),
                batchKey
            )
        } catch (e: ErrorsException) {
            throw authErrorHandler.handleError(e)
        }
        try {
            batchKey = response.data.batchKey
        } catch (e: ErrorsException) {
            throw authErrorHandler.handleError(e)
        }
        return response
    }

}
