/*
 * Base Throwable for application-updater errors, with MSG_FORMAT as a two-slot message template.
 */
package com.solritra.broker.data.types

open class UpdateException(
        message: String
) : Throwable(message) {
    companion object {
        const val MSG_FORMAT = "Application updater %s Error: \"%s\""
    }
}
