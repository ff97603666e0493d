package com.solritra.broker.trading

import android.net.Uri

open class EndpointConfig(val apiEndPoint: String, private val configRepository: ConfigRepository) {

    /**
     * Construction throws when the endpoint has no host, for example a bare "api.example.com" with
     * no scheme.
     */
    val host: String = Uri.parse(apiEndPoint).host ?: throw NullPointerException()

    val baseUrl: String = Uri.Builder().scheme(Uri.parse(apiEndPoint).scheme).authority(host).build().toString()

    open fun getAsUrl() = "wss://" + configRepository.config.asEndPoint

    open fun getWsUrl() = "wss://" + configRepository.config.wsEndPoint

    /** The static pages ({locale}/static/{page}) are served under the API address. */
    open fun getContentUrl() = apiEndPoint

    /**
     * Uses the fixed address only when the config has no oracle endpoint.
     */
    open fun getOracleUrl() = configRepository.config.oracleEndPoint?.let {
        "wss://" + configRepository.config.oracleEndPoint
    } ?: "wss://oracle.trading.example/oracle"

}
