package com.solritra.broker.helpers.errors

/**
 * Обёртка для исключения.
 */
open class WrappedException(t: Throwable) : Throwable(t)
