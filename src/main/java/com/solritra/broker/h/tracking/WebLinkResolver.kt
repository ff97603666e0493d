/*
 * Resolves the web push scenario; unlike the other resolvers, it passes the whole remote data on
 * instead of the parsed target_data.
 */
package com.solritra.broker.h.tracking

import com.solritra.broker.data.types.ParsedLink

class WebLinkResolver : LinkParser {

    override fun parse(remoteData: Map<String, String>): ParsedLink {
        val scenario = "web"

        return ParsedLink(
            listOf(scenario),
            remoteData,
            remoteData["target"] ?: scenario,
            "push"
        )
    }
}
