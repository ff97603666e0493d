/*
 * Opens the payout screen, labelling the request push when the link came from a push and deeplink
 * for any other sender.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink
import com.solritra.broker.modules.cashier.CashierNavigator2

class PayoutLinkHandler(private val cashierController: CashierNavigator2) : LinkHandler {

    override fun handle(parsedLink: ParsedLink) {
        cashierController.openPayout(if (parsedLink.sender == "push") "push" else "deeplink")
    }
}
