package com.solritra.broker.experiment

/**
 * One A/B experiment as [ExperimentRegistry] keeps it: it reports its group when remote config
 * arrives and says whether its variant is shown.
 */
interface PushCallback {

    fun applyVariant()

    fun shouldShow(): Boolean
}
