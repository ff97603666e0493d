@file:JvmName("ResponseBodyKt")

package com.solritra.broker.net.api

import retrofit2.Response

/**
 * Throws NullBodyException carrying the response's string form when body() yields null.
 */
fun <T> Response<T>.nonNullBody(): T =
    body() ?: throw NullBodyException(this)

/**
 * The same check in call form, as the Java callers and some Kotlin callers name it.
 */
fun <T> requireNonNullBody(response: Response<T>): T = response.nonNullBody()

/**
 * The extension form of the same check, for callers that write response.requireNonNullBody().
 */
@JvmName("requireNonNullBodyOf")
fun <T> Response<T>.requireNonNullBody(): T = nonNullBody()
