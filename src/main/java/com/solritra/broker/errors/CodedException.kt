package com.solritra.broker.errors

/**
 * Keeps the original throwable as the cause and tags it with an init error code.
 */
class CodedException(val causes: Throwable, val code: ErrorCodes.InitError) : Throwable(causes)
