/*
 * Supplies the master-detail menu: which items appear, which one is preselected, and what each one
 * opens. The companion holds the shared item instances, and createMenuFragment matches an item
 * against them to build a ContentTrend carrying a new fragment (or null), a tag and a display mode
 * string. Visibility depends on featureToggle, on the tournament tool state in tradingToolConfig,
 * and on whether blockingSettingsUseCase reports trading as blocked. getSelectedItem follows the
 * same Betty flag, so the preselected item is one that getVisibleItems can return.
 */
package com.solritra.broker.menu.registry

import com.solritra.broker.data.types.Config
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.contacts.ContactsFragment
import com.solritra.broker.modules.agreement.AgreementFragment
import com.solritra.broker.modules.notifications.NotificationsCategoriesFragment
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker
import com.solritra.broker.modules.presents.PresentsListFragment
import com.solritra.broker.modules.profile.transactions.TransactionsHistoryFragment
import com.solritra.broker.modules.statuses.description.StatusDescriptionFragment
import com.solritra.broker.modules.support.ZendeskChatFragment
import com.solritra.broker.modules.tournaments.menu.TournamentsMenuFragment
import com.solritra.broker.modules.v2.faq.chapters.FaqChaptersFragment
import com.solritra.broker.modules.v2.profile.edit.BettyProfileFragment
import com.solritra.broker.modules.v2.settings.BettySettingsFragment
import com.solritra.broker.modules.v2.support.BettySupportFragment
import com.solritra.broker.modules.v2.trades.experimental.TradesFragment
import com.solritra.broker.modules.v2.trading.menu.ContentTrend
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem
import com.solritra.broker.modules.verification.VerificationFragment
import com.solritra.tournaments.R

class MenuItemRegistry(
    private val featureToggle: FeatureToggle,
    private val tradingToolConfig: TradingConfigManager,
    private val blockingSettingsUseCase: PlatformBlockingChecker
) : MenuItemsProvider {

    /**
     * Matches by equality against the companion items, and each call constructs a fresh fragment.
     * Items such as chat, contacts, profile or faq are mapped even though getVisibleItems never
     * lists them, and any item not listed here throws IllegalArgumentException.
     */
    override fun createMenuFragment(menuItem: MasterDetailMenuItem): ContentTrend {
        return when (menuItem) {
            // Each tag in this table equals the tag string given to the matching companion item,
            // e.g. "TradesFragment" for trades.
            trades -> ContentTrend(TradesFragment(), "TradesFragment", "fragment")
            tournaments -> ContentTrend(TournamentsMenuFragment(), "tournaments", "fragment")
            gifts -> ContentTrend(PresentsListFragment(), "Presents", "fragment")
            // Deposit and withdraw carry no fragment and use the mode "go_away"; their tag repeats
            // the item's string rather than naming a fragment.
            deposit -> ContentTrend(null, "com.solritra.PAYMENT", "go_away")
            withdraw -> ContentTrend(null, "com.solritra.PAYOUT", "go_away")
            history -> ContentTrend(TransactionsHistoryFragment(), "TransactionsHistoryFragment", "fragment")
            notifications -> ContentTrend(NotificationsCategoriesFragment(), "NotificationsCategories", "fragment")
            verification -> ContentTrend(VerificationFragment(), "VerificationFragment", "fullscreen")
            status -> ContentTrend(StatusDescriptionFragment(), "StatusDescriptionFragment", "fullscreen")
            chat -> ContentTrend(ZendeskChatFragment(), "ZendeskChatFragment", "fullscreen")
            contacts -> ContentTrend(ContactsFragment(), "ContactsFragment", "fullscreen")
            profile -> ContentTrend(BettyProfileFragment(), "ProfileFragment", "fullscreen")
            clientAgreement -> ContentTrend(AgreementFragment(), "AgreementDialogFragment", "fullscreen")
            faq -> ContentTrend(FaqChaptersFragment(), "faq_chapters_fragment", "fullscreen")
            settings -> ContentTrend(BettySettingsFragment(), "betty_settings_fragment", "fragment")
            support -> ContentTrend(BettySupportFragment(), "betty_support_fragment", "fragment")
            else -> throw IllegalArgumentException("Cannot find ContentTrend for Fragment Tag: $menuItem")
        }
    }

    override fun getSelectedItem(): MasterDetailMenuItem {
        // With Betty enabled, trades is hidden, so history, which is always listed, is preselected
        // instead.
        return if (featureToggle.isBettyEnabled) history else trades
    }

    /**
     * Returns a fresh list on every call.
     */
    override fun getMenuItems(): List<MasterDetailMenuItem> {
        return getVisibleItems()
    }

    /**
     * Builds the list in a fixed order. Example: with Betty on, the tournament tool enabled but
     * trading blocked, and settings enabled, the result is deposit, withdraw, history, support,
     * settings.
     */
    protected fun getVisibleItems(): List<MasterDetailMenuItem> {

        val visibleMenuItems = mutableListOf<MasterDetailMenuItem>()

        if (!featureToggle.isBettyEnabled) {
            visibleMenuItems.add(trades)
        }

        // Tournaments and gifts appear or vanish together, and only when both conditions hold.
        if (tradingToolConfig.isToolEnabled(Config.TradingTool.TOURNAMENT) && !blockingSettingsUseCase.isTradingBlocked()) {
            visibleMenuItems.add(tournaments)
            visibleMenuItems.add(gifts)
        }

        // These four items are listed regardless of any toggle.
        visibleMenuItems.add(deposit)
        visibleMenuItems.add(withdraw)
        visibleMenuItems.add(history)
        visibleMenuItems.add(support)

        // Settings goes last, and only when the settings toggle is on.
        if (featureToggle.isSettingsEnabled) visibleMenuItems.add(settings)

        return visibleMenuItems
    }

    companion object {
        @JvmField
        val profile = MasterDetailMenuItem(R.string.profile, R.drawable.ic_profile, "ProfileFragment", "Profile")
        /**
         * The third argument of deposit and withdraw is the same string used as their ContentTrend
         * tag.
         */
        @JvmField
        val deposit = MasterDetailMenuItem(R.string.adding_funds, R.drawable.ic_deposit, "com.solritra.PAYMENT", "Deposit", false)
        @JvmField
        val withdraw = MasterDetailMenuItem(R.string.withdrawal, R.drawable.ic_withdraw, "com.solritra.PAYOUT", "WithDraw", false)
        @JvmField
        val history = MasterDetailMenuItem(R.string.payment_history, R.drawable.ic_transaction_history, "TransactionsHistoryFragment", "History")
        @JvmField
        val chat = MasterDetailMenuItem(R.string.chat, R.drawable.ic_chat_support, "ZendeskChatFragment", "Chat")
        @JvmField
        val contacts = MasterDetailMenuItem(R.string.contacts, R.drawable.ic_contacts_support, "ContactsFragment", "Contacts")
        @JvmField
        val status = MasterDetailMenuItem(R.string.status, R.drawable.ic_verification, "StatusDescriptionFragment", "Status", false)
        @JvmField
        val verification = MasterDetailMenuItem(R.string.verification, R.drawable.ic_verification, "VerificationFragment", "Verification", false)
        @JvmField
        val clientAgreement = MasterDetailMenuItem(R.string.client_agreement, R.drawable.ic_client_agreement_fill, "AgreementDialogFragment", "Client Agreement", false)
        @JvmField
        val notifications = MasterDetailMenuItem(R.string.notifications, R.drawable.ic_notification, "NotificationsCategories", "Notifications")
        @JvmField
        val trades = MasterDetailMenuItem(R.string.transactions, R.drawable.ic_trades_fill, "TradesFragment", "Trades")
        @JvmField
        val settings = MasterDetailMenuItem(R.string.settings, R.drawable.ic_settings_fill, "betty_settings_fragment", "Settings")
        @JvmField
        val faq = MasterDetailMenuItem(R.string.faq, R.drawable.ic_faq_fill, "faq_chapters_fragment", "Chapters", false)
        @JvmField
        val tournaments = MasterDetailMenuItem(R.string.tournaments, R.drawable.ic_tournaments_fill, "tournaments", "Tournaments")
        @JvmField
        val gifts = MasterDetailMenuItem(R.string.gifts, R.drawable.ic_gifts_fill, "Presents", "Presents")
        /**
         * Support is added unconditionally, and its tag matches the BettySupportFragment entry in
         * createMenuFragment.
         */
        @JvmField
        val support = MasterDetailMenuItem(R.string.support, R.drawable.ic_support_menu, "betty_support_fragment", "Support")
    }
}
