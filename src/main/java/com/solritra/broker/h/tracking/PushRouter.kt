/*
 * Holds the two notifiers and maps the scenario names of incoming pushes to their link resolvers.
 * An unknown name gives a null resolver.
 */
package com.solritra.broker.h.tracking

import com.solritra.broker.ui.NotificationHelper

class PushRouter(
    notificationHelper: NotificationHelper,
) {
    val notifier = ManagedPushNotifier(notificationHelper)
    val deepLinkNotifier = DeepLinkPushNotifier(notificationHelper)

    /**
     * The key "transactions" resolves to a parser whose scenario is "transactions_history".
     */
    private val resolvers = mapOf(
        "web" to WebLinkResolver(),
        "transactions" to TransactionsLinkResolver(),
        "tournaments" to TournamentLinkResolver(),
        "faq" to FaqLinkResolver(),
        "payment" to PaymentLinkResolver()
    )

    fun getResolver(scenarioName: String): LinkParser? {
        return resolvers[scenarioName]
    }
}
