/*
 * Opens the cashier for a routed payment link, with a bonus code when the link carried one. It
 * passes along a source label derived from the link's sender.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink
import com.solritra.broker.modules.cashier.CashierNavigator2

class PaymentLinkHandler(private val cashierController: CashierNavigator2) : LinkHandler {
    private var bonusCode: String? = null

    override fun handle(parsedLink: ParsedLink) {
        val sender = parsedLink.sender
        var deeplink = "push"
        // The label is push only when the sender equals push, and the from parameter or deeplink
        // only when it equals DeepLink; every other sender gets bonus_banner.
        when (sender.hashCode()) {
            3452698 -> {
                if (sender != "push")
                    deeplink = "bonus_banner"
            }
            692924198 -> {
                deeplink =
                    if (sender == "DeepLink") parsedLink.parameters["from"] ?: "deeplink" else "bonus_banner"
            }
            else -> deeplink = "bonus_banner"
        }
        val bonusCode = this.bonusCode
        if (bonusCode != null) {
            cashierController.openPaymentWithBonus(bonusCode, deeplink)
        } else {
            cashierController.openCashier(deeplink)
        }
    }

    override fun validate(
        parsedLink: ParsedLink,
        onValidationComplete: () -> Unit
    ) {
        // This must run before handle, which reads the field; a link without a bonus parameter
        // resets it to null.
        bonusCode = parsedLink.parameters["bonus"]
        super.validate(parsedLink, onValidationComplete)
    }

    companion object
}
