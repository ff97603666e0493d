/*
 * Logs deeplink failures through Logger, wrapping each message in its own private Throwable
 * subclass so the three failure kinds stay distinct by type. All messages share one format: origin
 * "abc" from sender "push" gives: Origin link: "abc". Sender: "push". Error: push scenario not
 * found.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink
import com.solritra.broker.logging.Logger

/**
 * Used to log deeplink errors
 */
class LinkErrors {

    companion object {

        /**
         * Report error converting link
         */
        fun reportConvertingError(originLink: String, sender: String) {
            // Takes the raw link text, because the link could not be turned into a parsed link.
            Logger.logError(LinkConvertingException(String.format("Origin link: \"%s\". Sender: \"%s\". Error: %s.", originLink, sender, "link converting error")))
        }

        /**
         * Report push scenario not found
         */
        fun reportScenarioNotFound(originLink: String, sender: String) {
            Logger.logError(PushScenarioNotFoundException(String.format("Origin link: \"%s\". Sender: \"%s\". Error: %s.", originLink, sender, "push scenario not found")))
        }

        /**
         * Report missing scenario
         */
        fun reportMissingScenario(link: ParsedLink) {
            // Takes an already parsed link and reads its original text and sender from it.
            Logger.logError(ScenarioNotFoundException(String.format("Origin link: \"%s\". Sender: \"%s\". Error: %s.", link.originalLink, link.sender, "scenario not found")))
        }
    }

    /**
     * Private, so only the companion reporters above create these.
     */
    private class LinkConvertingException(message: String) : Throwable(message)
    private class ScenarioNotFoundException(message: String) : Throwable(message)
    private class PushScenarioNotFoundException(message: String) : Throwable(message)
}
