/*
 * Holds experiments by name and reapplies every experiment's variant after each successful remote
 * config fetch. It also answers whether a named experiment should be shown.
 */
package com.solritra.broker.experiment

import com.solritra.broker.helpers.RemoteConfigHelper

class ExperimentRegistry(private val remoteConfigLoader: RemoteConfigHelper,
                         private val experiments: Map<String, PushCallback>) {
    private val listener = object : RemoteConfigHelper.RemoteConfigListener {
        override fun onSuccess() {
            for (experiment in experiments) {
                experiment.value.applyVariant()
            }
        }

        // A failed fetch keeps what was applied before.
        override fun onFailure() {}
    }

    fun isExperimentEnabled(experimentName: String): Boolean {
        // An unknown name gives false.
        return experiments[experimentName]?.shouldShow() ?: false
    }

    /**
     * No variant is applied until this has been called and a fetch succeeds.
     */
    fun subscribeToRemoteConfig() {
        remoteConfigLoader.addListener(listener)
    }
}
