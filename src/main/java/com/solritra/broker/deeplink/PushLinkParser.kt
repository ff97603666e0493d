/*
 * Turns push notification data into a parsed link. The "target" value picks a resolver from the
 * push router, and that resolver then parses the whole map.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink
import com.solritra.broker.h.tracking.LinkParser as TrackingLinkParser
import com.solritra.broker.h.tracking.PushRouter
import com.solritra.broker.h.tracking.buildDeepLink

class PushLinkParser(private val pushScenarioProvider: PushRouter) : LinkParser<Map<String, String>> {

    /**
     * Returns null without logging when "target" is absent. When no resolver exists, it logs the
     * rebuilt deep link and also returns null.
     */
    override fun parse(link: Map<String, String>): ParsedLink? {
        return link["target"]?.let {
            pushScenarioProvider.getResolver(it).apply {
                checkResolver(link, this)
            }?.parse(link)
        }
    }

    /**
     * Reports with sender "push" so the log names the notification as the source.
     */
    private fun checkResolver(map: Map<String, String>, resolver: TrackingLinkParser?) {
        if (resolver == null) {
            LinkErrors.reportScenarioNotFound(map.buildDeepLink(), "push")
        }
    }

    companion object {

    }
}
