/*
 * Handler that accepts any link at once and does nothing when asked to handle it.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink

class EmptyLinkHandler : LinkHandler {

    override fun handle(parsedLink: ParsedLink) {
    }

    override fun validate(parsedLink: ParsedLink, onValidationComplete: () -> Unit) {
        onValidationComplete()
    }

}
