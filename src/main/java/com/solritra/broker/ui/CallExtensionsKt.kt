/*
 * Bridges a Retrofit Call into suspending functions that return the response body or throw, under
 * three names.
 */
package com.solritra.broker.ui

import com.solritra.broker.data.BaseResponse
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.helpers.errors.WrappedException
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.network.api.requireNonNullBody
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Response

/**
 * Enqueues the call and suspends until a callback resumes it. A transport failure throws a
 * WrappedException around the cause, onResponse returns the body through requireNonNullBody, and
 * the coded-response path throws an ErrorsException built from the body's errors.
 */
suspend fun <T : BaseResponse> Call<T>.awaitResponse(): T =
    suspendCancellableCoroutine { continuation ->
      enqueue(object : CodedCallback<T> {

        override fun onFailure(call: Call<T>, t: Throwable) {
          continuation.resumeWithException(WrappedException(t))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
          continuation.resume(response.requireNonNullBody())
        }

        override fun onResponseWithCode(call: Call<T>, response: Response<T>, code: Int) =
            continuation.resumeWithException(ErrorsException(response.requireNonNullBody().errors))
      })
    }

/**
 * The same as [awaitResponse], under the name the deal loaders use.
 */
suspend fun <T : BaseResponse> Call<T>.await(): T = awaitResponse()

/**
 * [awaitResponse] called with the call as its argument.
 */
@JvmName("awaitResponseOf")
suspend fun <T : BaseResponse> awaitResponse(call: Call<T>): T = call.awaitResponse()
