/*
 * Adapts a two-argument lambda to the manager's profile change listener type, forwarding each new
 * and old profile unchanged.
 */
package com.solritra.broker.modules.v2.profile.edit

import com.solritra.broker.data.types.Profile
import com.solritra.broker.trading.ProfileManager

internal class ProfileChangeListener(private val changeHandler: (newProfile: Profile?, oldProfile: Profile?) -> Unit) :
    ProfileManager.ProfileChangeListener {
    override fun onProfileChanged(newProfile: Profile?, oldProfile: Profile?) {
        changeHandler(newProfile, oldProfile)
    }
}
