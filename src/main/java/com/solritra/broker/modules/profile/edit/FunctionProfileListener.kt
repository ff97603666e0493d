package com.solritra.broker.modules.profile.edit

import com.solritra.broker.data.types.Profile
import com.solritra.broker.trading.ProfileManager

/**
 * Lets a lambda act as a `ProfileChangeListener`, passing new and old through.
 */
internal class FunctionProfileListener(
    private val callback: (Profile, Profile) -> Unit
) : ProfileManager.ProfileChangeListener {

    override fun onProfileChanged(newProfile: Profile, oldProfile: Profile) {
        callback.invoke(newProfile, oldProfile)
    }
}
