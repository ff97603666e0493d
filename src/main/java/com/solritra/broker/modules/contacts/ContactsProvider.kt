/*
 * Builds fixed contact lists once, at construction, and picks one by country code. Each list ends
 * with the support e-mail row read from string resources, and phone rows come before it. For "RU",
 * the profile's status group decides between the phone list and the e-mail-only list.
 */
package com.solritra.broker.modules.contacts

import android.content.Context
import com.solritra.broker.trading.ProfileManager
import com.solritra.tournaments.R

class ContactsProvider(context: Context, private val authManager: ProfileManager) {

    private val supportEmail = context.getString(R.string.support_email)

    // 9 is the e-mail contact type, 10 the phone contact type
    private val supportContact = ContactVO(
        9,
        R.drawable.ic_email,
        supportEmail,
        target = supportEmail,
        body = ""
    )

    /**
     * One phone row with its hours as the body, then the support e-mail row.
     */
    private val premiumContacts = listOf(
        ContactVO(
            10,
            R.drawable.ic_phone,
            "0 000 555 0101",
            target = "0 000 555 0101",
            body = "пн-пт 10:00-20:00 (МСК)"
        ),
        supportContact
    )


    private val indonesiaContacts = listOf(
        ContactVO(
            10,
            R.drawable.ic_phone,
            "0000005550102",
            target = "0000005550102",
            body = "Senin-Jumat, 12:00-22:00 (Jakarta)"
        ),
        supportContact
    )

    /**
     * Two phone rows, each with its own body text, then the support e-mail row.
     */
    private val vietnamContacts = listOf(
        ContactVO(
            10,
            R.drawable.ic_phone,
            "000-555-010",
            target = "000-555-010",
            body = "dành cho thuê bao Vinaphone"
        ),
        ContactVO(
            10,
            R.drawable.ic_phone,
            "000-555-011",
            target = "000-555-011",
            body = "dành cho thuê bao Viettel và Mobifone"
        ),
        supportContact
    )

    private val defaultContacts = listOf(supportContact)

    /**
     * Codes are matched exactly, so callers must upper-case them; a lowercase "id" falls through
     * to the default list.
     */
    fun getContactsForCountry(country: String?): List<ContactVO> {
        return when (country) {
            "RU" -> getRussianContacts()
            "ID" -> indonesiaContacts
            "VN" -> vietnamContacts
            else -> defaultContacts
        }
    }

    /**
     * Only "gold" or "vip" gets premiumContacts. Any other group, or no profile, gets just the
     * e-mail row. getProfile() may be called twice here.
     */
    private fun getRussianContacts(): List<ContactVO> {
        return if (authManager.getProfile()?.statusGroup == "gold" ||
            authManager.getProfile()?.statusGroup == "vip"
        )
            premiumContacts
        else
            defaultContacts
    }


}
