/*
 * Describes one error tied to a field; errorCode returns validation when present, otherwise code.
 */
package com.solritra.broker.data.types

class Error @JvmOverloads constructor(val field: String, var message: String, val code: String, val validation: String? = null) {
    val errorCode: String get() = validation ?: code
    override fun toString(): String = String.format("validation: %s, field: %s, message: %s", validation, field, message)
}
