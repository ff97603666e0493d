/*
 * Supplies the profile manager's user id, as text, as the support title; getUserId must not return
 * null here.
 */
package com.solritra.broker.modules.support

import com.solritra.broker.trading.ProfileManager

class AuthUserIdProvider(private val authManager: ProfileManager) : SupportTitleProvider {
    override fun getTitle(): String {
        return authManager.getUserId()!!.toString()
    }
}
