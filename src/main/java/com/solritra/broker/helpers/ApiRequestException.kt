/*
 * Wraps a failed API call's cause with a message giving its URL and JSON.
 */
package com.solritra.broker.helpers

class ApiRequestException(private val url: String?, private val json: String?, cause: Throwable) : Exception(cause) {
    override val message: String?
        get() = "URL: $url${'\n'}json: $json"
}
