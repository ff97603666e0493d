/*
 * Builds the ordered support menu from the platform blocking check and feature toggles, in the
 * order chat, FAQ, contacts, client agreement.
 */
package com.solritra.broker.modules.v2.support

import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker
import com.solritra.broker.modules.v2.menu.list.BettyMenuListItem

class BettySupportItemsProvider(
        private val featureToggle: FeatureToggle,
        private val bettySupportMapper: BettySupportMenuItems,
        private val blockingSettingsUseCase: PlatformBlockingChecker
) {

    fun buildItems(): List<BettyMenuListItem> {
        val items = ArrayList<BettyMenuListItem>()

        if (!blockingSettingsUseCase.isSupportBlocked()) {
            items.add(bettySupportMapper.chat)
        }
        // FAQ needs to be both enabled and not restricted.
        if (featureToggle.isFaqEnabled() && !featureToggle.isFaqRestricted()) {
            items.add(bettySupportMapper.faq)
        }
        if (featureToggle.isContactsEnabled()) {
            items.add(bettySupportMapper.contacts)
        }
        // Always added, so the list is never empty. For example, with support blocked and FAQ and
        // contacts off, the result is just the client agreement.
        items.add(bettySupportMapper.clientAgreement)
        return items
    }
}
