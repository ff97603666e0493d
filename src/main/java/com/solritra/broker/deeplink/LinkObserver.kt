/*
 * Receives raw deep links and push payloads, remembers the latest of each, and passes them with
 * the matching parser to every registered listener. A listener added later is given the remembered
 * value at once, so a link that arrived before subscription is not lost. Only solritra-scheme
 * links are accepted, while push data is taken as it comes.
 */
package com.solritra.broker.deeplink

import android.net.Uri
import com.solritra.broker.h.tracking.PushRouter

class LinkObserver(pushScenarioProvider: PushRouter) {
    /**
     * Never cleared, so each newly added link listener is handed the same last link.
     */
    private var lastLink: String? = null
    private var lastPushData: Map<String, String>? = null
    private val pushListeners = HashSet<(Map<String, String>, LinkParser<Map<String, String>>) -> Unit>()
    private val linkListeners = HashSet<(String, LinkParser<String>) -> Unit>()
    private val linkParser = DeepLinkParser()
    private val pushParser: PushLinkParser

    init {
        pushParser = PushLinkParser(pushScenarioProvider)
    }

    private fun isSolritraScheme(link: String): Boolean {
        return Uri.parse(link).getScheme() == "solritra"
    }

    fun dispatchLink(link: String) {
        // Links with any scheme other than solritra are neither remembered nor dispatched.
        if (isSolritraScheme(link)) {
            lastLink = link
            for (listener in linkListeners) {
                listener.invoke(link, linkParser)
            }
        }
    }

    fun addLinkListener(linkListener: (String, LinkParser<String>) -> Unit) {
        linkListeners.add(linkListener)
        val link = lastLink
        if (link != null) {
            linkListener.invoke(link, linkParser)
        }
    }

    fun dispatchPush(pushData: Map<String, String>) {
        lastPushData = pushData
        for (listener in pushListeners) {
            listener.invoke(pushData, pushParser)
        }
    }

    fun addPushListener(pushListener: (Map<String, String>, LinkParser<Map<String, String>>) -> Unit) {
        pushListeners.add(pushListener)
        val map = lastPushData
        if (map != null) {
            pushListener.invoke(map, pushParser)
        }
    }
}
