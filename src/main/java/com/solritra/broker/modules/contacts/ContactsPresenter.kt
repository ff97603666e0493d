/*
 * Supplies the contacts for the current profile's country when a view attaches, and turns a
 * clicked contact into a dial or mail intent.
 */
package com.solritra.broker.modules.contacts

import android.content.Intent
import android.net.Uri
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.menu.adapter.MenuItem

class ContactsPresenter(
    private val authManager: ProfileManager,
    private val contactsProvider: ContactsProvider
) : BasePresenter<ContactsView>() {

    /**
     * The country code is upper-cased before the lookup, so "ru" becomes "RU". With no profile or
     * no country, null is passed and the default list is shown.
     */
    override fun onTakeView(view: ContactsView) {
        super.onTakeView(view)
        view.showContacts(
            contactsProvider
                .getContactsForCountry(authManager.getProfile()?.country?.toUpperCase())
        )
    }

    /**
     * Type 10 opens the dialer with a tel: URI of target, and type 9 opens a mail composer with a
     * mailto: URI; any other type throws. If no view is attached, the intent is dropped.
     */
    fun onContactClicked(generalListItem: MenuItem) {
        val contact = generalListItem as ContactVO
        val intent = when (contact.contactType) {
            // phone contact
            10 -> {
                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contact.target, null))
            }
            // e-mail contact
            9 -> {
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contact.target, null))
            }
            else -> throw IllegalStateException("Not support contact type")
        }
        view?.startIntent(intent)
    }
}
