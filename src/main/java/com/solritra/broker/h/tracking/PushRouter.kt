package com.solritra.broker.h.tracking

import com.solritra.broker.ui.NotificationHelper

class PushRouter(
    notificationManager: NotificationHelper,
) {
    /**
     * Both notifiers post through the same helper.
     */
    val notifier = ManagedPushNotifier(notificationManager)
    val deepLinkNotifier = DeepLinkPushNotifier(notificationManager)

    /**
     * Names match exactly. An unknown scenario makes getResolver return null.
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
