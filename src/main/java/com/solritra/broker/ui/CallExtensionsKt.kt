package com.solritra.broker.ui

import com.solritra.broker.data.BaseResponse
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.helpers.errors.WrappedException
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.network.api.requireNonNullBody
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import n.b
import n.r

/**
 * Suspends until the call completes. Success resumes with the body, a transport failure throws
 * WrappedException, and a coded error response throws ErrorsException holding the body's errors.
 */
suspend fun <T : BaseResponse> b<T>.awaitResponse(): T =
    suspendCancellableCoroutine { continuation ->
      a(object : CodedCallback<T> {

        override fun a(call: b<T>, t: Throwable) {
          continuation.resumeWithException(WrappedException(t))
        }

        override fun a(call: b<T>, response: r<T>) {
          continuation.resume(response.requireNonNullBody())
        }

        override fun onResponseWithCode(call: b<T>, response: r<T>, code: Int) =
            continuation.resumeWithException(ErrorsException(response.requireNonNullBody().errors))
      })
    }
