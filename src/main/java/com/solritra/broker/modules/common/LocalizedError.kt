/*
 * Holds one error message string as an immutable data class value.
 */
package com.solritra.broker.modules.common

data class LocalizedError(val error: String)
