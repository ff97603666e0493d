/*
 * Hands the link's query parameters to the push deep-link notifier and sends the resulting intent;
 * if none is built, nothing happens.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink
import com.solritra.broker.h.tracking.PushRouter

class PendingIntentLinkHandler(private val pushScenarioProvider: PushRouter) : LinkHandler {

    override fun handle(parsedLink: ParsedLink) {
        pushScenarioProvider.deepLinkNotifier.buildIntent(parsedLink.parameters)?.send()
    }
}
