package com.solritra.broker.errors.logging

import com.solritra.broker.logging.Logger

/**
 * Hands this error to [Logger.logError].
 */
fun Throwable.logError() = Logger.logError(this)
