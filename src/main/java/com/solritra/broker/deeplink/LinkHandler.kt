/*
 * Contract for deeplink actions: validate prepares and signals through its callback, and handle
 * performs the action.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink

interface LinkHandler {
    fun handle(parsedLink: ParsedLink)

    /**
     * The default accepts every link and calls back immediately.
     */
    fun validate(parsedLink: ParsedLink, onValidationComplete: () -> Unit) {
        onValidationComplete()
    }
}
