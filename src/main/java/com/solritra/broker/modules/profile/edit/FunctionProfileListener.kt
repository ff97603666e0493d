package com.solritra.broker.modules.profile.edit

import com.solritra.broker.data.types.Profile
import com.solritra.broker.trading.ProfileManager

/**
 * Lets a lambda act as a `ProfileChangeListener`, passing old and new through.
 */
internal class FunctionProfileListener(
    private val callback: (Profile, Profile) -> Unit
) : ProfileManager.ProfileChangeListener {

    override fun onProfileChanged(old: Profile, new: Profile) {
        callback.invoke(old, new)
    }
}
