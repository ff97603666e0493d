/*
 * Wraps a failure as its cause, tagging it with an initialisation error code.
 */
package com.solritra.broker.errors

class CodedException(val error: Throwable, val code: AppInitializer.InitError) : Throwable(error)
