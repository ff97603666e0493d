/*
 * Exposes the four support menu entries as shared companion instances, so each getter returns the
 * same object every time.
 */
package com.solritra.broker.modules.v2.support

import com.solritra.tournaments.R

class BettySupportMenuItems {

    val  chat: BettySupportMenuItem
    get() = CHAT

    val  faq: BettySupportMenuItem
        get() = FAQ

    val  contacts: BettySupportMenuItem
        get() = CONTACTS

    val  clientAgreement: BettySupportMenuItem
        get() = CLIENT_AGREEMENT

    /**
     * Types 5 to 8 are matched in BettySupportNavigator and BettySupportViewHolderFactory, so a
     * new item needs a case in both.
     */
    companion object {
        // The first argument is the menu item type
        private val CHAT = BettySupportMenuItem(5, R.string.chat,R.drawable.ic_chat_fill)
        private val FAQ = BettySupportMenuItem(6, R.string.faq, R.drawable.ic_faq_fill)
        private val CONTACTS = BettySupportMenuItem(7, R.string.contacts, R.drawable.ic_contacts_fill)

        private val CLIENT_AGREEMENT = BettySupportMenuItem(8, R.string.client_agreement,R.drawable.ic_client_agreement_fill)
    }

}
