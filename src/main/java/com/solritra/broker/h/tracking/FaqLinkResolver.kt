/*
 * Resolves the FAQ push scenario: the scenario name, the parsed target_data, the "target" value or
 * "faq" as fallback, and source "push".
 */
package com.solritra.broker.h.tracking

import com.solritra.broker.data.types.ParsedLink

class FaqLinkResolver : LinkParser {

    override fun parse(remoteData: Map<String, String>): ParsedLink {
        val scenario = "faq"

        return ParsedLink(
            listOf(scenario),
            remoteData.parseTargetData(),
            remoteData["target"] ?: scenario,
            "push"
        )
    }
}
