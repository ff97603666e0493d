/*
 * Maps a link type name to the handler that acts on it. Each handler is built once from the
 * navigators and services passed to the constructor. Because the instances stay in the map, a
 * handler with state, such as the tournament one, keeps that state between lookups on the same
 * router.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.tournaments.TournamentDetailsLoader
import com.solritra.broker.h.tracking.PushRouter
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.cashier.CashierNavigator2
import com.solritra.broker.modules.trading.FragmentRouter
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator

class LinkRouter(
    fullscreenController: FullscreenNavigator,
    cashierController: CashierNavigator2,
    fragmentRouter: FragmentRouter,
    tournamentRepository: TournamentDetailsLoader,
    tradingToolConfig: TradingConfigManager,
    toolbarRouter: ToolbarMenuController,

    pushScenarioProvider: PushRouter) {

    /**
     * Keys are exact strings. "sign_up" is accepted but does nothing. "web" is the only entry
     * built from the push router.
     */
    private val handlers: Map<String, LinkHandler> = mapOf(
            "web" to PendingIntentLinkHandler(pushScenarioProvider),
            "sign_up" to EmptyLinkHandler(),
            "faq" to FaqLinkHandler(fullscreenController),
            "payment" to PaymentLinkHandler(cashierController),
            "payout" to PayoutLinkHandler(cashierController),
            "tournaments" to TournamentLinkHandler(fullscreenController, tournamentRepository, tradingToolConfig, toolbarRouter),
            "contacts" to ContactsLinkHandler(fullscreenController),
            "transactions_history" to TransactionsLinkHandler(fragmentRouter))

    /**
     * Returns null for any name not listed, for example "settings", so callers must handle the
     * missing case.
     */
    fun findHandler(link: String): LinkHandler? {
        return handlers[link]
    }
}
