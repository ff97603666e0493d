@file:JvmName("ResponseUtils")

package com.solritra.broker.network.api

import com.solritra.broker.net.api.nonNullBody
import retrofit2.Response

/**
 * The body of a response that must carry one; throws NullBodyException (net.api.nonNullBody)
 * when it is missing.
 */
fun <T> Response<T>.requireNonNullBody(): T = nonNullBody()
