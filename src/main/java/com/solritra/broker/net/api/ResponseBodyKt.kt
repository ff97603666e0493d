package com.solritra.broker.net.api

import n.r

/**
 * Throws NullBodyException carrying the response's string form when a() yields null.
 */
fun <T> r<T>.nonNullBody(): T =
    a() ?: throw NullBodyException(this)
