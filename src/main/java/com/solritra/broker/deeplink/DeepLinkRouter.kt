/*
 * Holds the most recent parsed deep link or push and routes it to the handler picked by its first
 * path segment. Both sources write the same pendingLink slot, so a newer link replaces one still
 * waiting. Automatic dispatch happens only while ready is true; it validates first and opens the
 * link from the validation callback.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.data.types.ParsedLink

class DeepLinkRouter(
    private val linkRouter: LinkRouter,
    linkObserver: LinkObserver,
    private val appAnalytics: AppAnalytics
) {
    private var ready = false
    private var pendingLink: ParsedLink? = null

    init {
        // The observer replays any earlier link at once, so pendingLink can be set here while
        // ready is still false. The link then waits for an outside call to openPendingLink or
        // openPendingLinkWithValidation.
        linkObserver.addLinkListener(::parseDeepLink)
        linkObserver.addPushListener(::parsePushLink)
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun openPendingLink() {
        val parsedLink = pendingLink
        if (parsedLink != null) {
            val handler = findHandler(parsedLink)
            if (handler != null) {
                handler.handle(parsedLink)
            } else {
                LinkErrors.reportMissingScenario(parsedLink)
            }
        }
        // Cleared even when no handler matched, so a later call does not open the same link again.
        pendingLink = null
    }

    fun openPendingLinkWithValidation(onValidationComplete: () -> Unit) {
        val parsedLink = pendingLink
        if (parsedLink != null) {
            val handler = findHandler(parsedLink)
            if (handler != null) {
                handler.validate(parsedLink, onValidationComplete)
            } else {
                onValidationComplete()
            }
        }
        // With nothing pending the callback still runs, so a caller waiting on it is not left
        // hanging; pendingLink is not cleared here.
        if (parsedLink == null) {
            onValidationComplete()
        }
    }

    private fun dispatchIfReady() {
        if (ready) {
            openPendingLinkWithValidation {
                openPendingLink()
            }
        }
    }

    private fun parseDeepLink(link: String, linkParser: LinkParser<String>) {
        pendingLink = linkParser.parse(link)
        appAnalytics.trackDeepLink(link)
        dispatchIfReady()
    }

    private fun parsePushLink(
        map: Map<String, String>,
        pushParser: LinkParser<Map<String, String>>
    ) {
        pendingLink = pushParser.parse(map)
        appAnalytics.trackPushOpened(map)
        dispatchIfReady()
    }

    private fun findHandler(parsedLink: ParsedLink): LinkHandler? {
        return if (!parsedLink.pathSegments.isEmpty()) {
            linkRouter.findHandler(parsedLink.pathSegments.first())
        } else null
    }
}
