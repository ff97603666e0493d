package com.solritra.broker.modules.v2.rate

/**
 * The rate-app offer shown on the trade room's modal screens.
 */
interface AppRateOfferView {

    /** Takes the offer off the modal screens. */
    fun close()
}
