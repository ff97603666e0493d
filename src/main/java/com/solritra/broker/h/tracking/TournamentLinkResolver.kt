/*
 * Resolves the tournaments push scenario: the scenario name, the parsed target_data, the "target"
 * value or "tournaments" as fallback, and source "push".
 */
package com.solritra.broker.h.tracking

import com.solritra.broker.data.types.ParsedLink

class TournamentLinkResolver : LinkParser {

    override fun parse(remoteData: Map<String, String>): ParsedLink {
        val scenario = "tournaments"

        return ParsedLink(
            listOf(scenario),
            remoteData.parseTargetData(),
            remoteData["target"] ?: scenario,
            "push"
        )
    }
}
