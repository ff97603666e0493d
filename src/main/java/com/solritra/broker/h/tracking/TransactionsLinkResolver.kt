/*
 * Resolves the transactions push scenario as "transactions_history": the parsed target_data, the
 * "target" value or that name as fallback, and source "push".
 */
package com.solritra.broker.h.tracking

import com.solritra.broker.data.types.ParsedLink

class TransactionsLinkResolver : LinkParser {

    override fun parse(remoteData: Map<String, String>): ParsedLink {
        val scenario = "transactions_history"

        return ParsedLink(
            listOf(scenario),
            remoteData.parseTargetData(),
            remoteData["target"] ?: scenario,
            "push"
        )
    }
}
