/*
 * Opens the transactions history screen for any link, ignoring its parameters, and accepts every
 * link without checks.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink
import com.solritra.broker.modules.trading.FragmentRouter

class TransactionsLinkHandler(private val fragmentRouter: FragmentRouter) : LinkHandler {

    override fun handle(parsedLink: ParsedLink) {
        // Uses the same key as the router entry that selects this handler.
        fragmentRouter.openFragment("transactions_history")
    }

    override fun validate(parsedLink: ParsedLink, onValidationComplete: () -> Unit) {
        onValidationComplete()
    }

}
