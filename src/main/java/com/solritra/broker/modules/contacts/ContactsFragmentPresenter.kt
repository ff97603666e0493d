/*
 * Shows support contacts on the contacts screen. loadContacts sets the toolbar title, shows the
 * email from string resources, and picks a phone number with working hours from the profile's
 * country. The chosen email and phone stay in fields so that callSupport and sendEmail can later
 * build dial and mailto intents for the view to open. Each call on the view is skipped when no
 * view is attached.
 */
package com.solritra.broker.modules.contacts

import android.content.Intent
import android.net.Uri

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.managers.AuthManager
import com.solritra.broker.modules.profile.ToolbarController
import com.solritra.tournaments.R

class ContactsFragmentPresenter(private val authManager: AuthManager,
                                private val toolbarController: ToolbarController) : BasePresenter<ContactsFragment>() {

    companion object {}
    private lateinit var supportEmail: String
    /**
     * This is set only when the country has a phone, so callSupport must not run before that, or
     * reading this field throws.
     */
    private lateinit var supportPhone: String

    private fun setSupportEmail(email: String) {
        supportEmail = email
        view?.let {
            it.showSupportEmail(supportEmail)
        }
    }

    private fun applySupportPhone(pair: Pair<String, String>) {
        supportPhone = pair.first
        view?.let {
            it.showSupportPhone(pair.first, pair.second)
        }
    }

    // Support phone and its working hours for the profile's country, or null if there is none.
    private fun getSupportContacts(): Pair<String, String>? {
        // The country is upper-cased first, so "vn" matches "VN"; a missing profile or country
        // yields null, and the phone row is then hidden.
        return when (authManager.getProfile()?.country?.toUpperCase()) {
            "VN" -> Pair("1800 0000", "Bạn có thể gọi điện thoại cho chúng tôi từ 14:00 tới 22:00 từ thứ 2 tới thứ 6")
            "RU" -> Pair("8 800 000 00 00", "пн-пт 10:00-20:00 (МСК)")
            else -> null
        }
    }

    fun callSupport() {
        val uri = Uri.fromParts("tel", supportPhone, null)
        view?.let {
            it.openIntent(Intent(Intent.ACTION_DIAL, uri))
        }
    }

    fun sendEmail() {
        val uri = Uri.fromParts("mailto", supportEmail, null)
        view?.let {
            it.openIntent(Intent(Intent.ACTION_SENDTO, uri))
        }
    }

    fun loadContacts() {
        withView {
            toolbarController.setTitle(R.string.contacts)
            val email = view?.getString(R.string.support_email)
            email?.let { setSupportEmail(email) }
            // The row is hidden when the email could not be read, for example when no view was
            // attached.
            view?.let { it.setEmailVisible(email != null) }
            val supportContacts = getSupportContacts()
            supportContacts?.let { applySupportPhone(supportContacts) }
            view?.let {
                it.setPhoneVisible(supportContacts != null)
            }
        }
    }
}
