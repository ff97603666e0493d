/*
 * Keeps the push settings screen config that Gson parses from remote config, and parses it again
 * after each successful fetch. It answers the invite checks only while the push feature toggle is
 * on.
 */
package com.solritra.broker.experiment

import com.solritra.broker.helpers.RemoteConfigHelper
import com.solritra.broker.options.FeatureToggle
import com.google.gson.Gson

class InviteConfigLoader(private val featureToggle: FeatureToggle,
                                     private val gson: Gson,
                                     private val remoteConfigLoader: RemoteConfigHelper){
    /**
     * Stays null until a non-empty config string is parsed; an empty string keeps the previous
     * value.
     */
    private var config: PushSettingsScreens? = null

    private val listener = object : RemoteConfigHelper.RemoteConfigListener {
        override fun onSuccess() {
            parseConfig(remoteConfigLoader.pushSettingsScreens)
        }

        // A failed fetch keeps what was applied before.
        override fun onFailure() {}
    }

    init {
        remoteConfigLoader.addListener(listener)
        parseConfig(remoteConfigLoader.pushSettingsScreens)
    }

    fun isInviteDisplayed(): Boolean {
        // ?: binds tighter than &&, so a missing config counts as false: with the toggle on and
        // config null, the result is false.
        return featureToggle.isPushFeatureEnabled && config?.welcome ?: false
    }

    fun isInviteAccepted(): Boolean {
        return featureToggle.isPushFeatureEnabled && config?.settings ?: false
    }

    private fun parseConfig(jsonConfig: String) {
        if(remoteConfigLoader.pushSettingsScreens.isNotEmpty()) {
            config = gson.fromJson(jsonConfig, PushSettingsScreens::class.java)
        }
    }
}
