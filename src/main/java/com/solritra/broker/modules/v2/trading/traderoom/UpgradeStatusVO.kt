/*
 * Display values for the upgrade banner: message text, drawable resource and color int.
 */
package com.solritra.broker.modules.v2.trading.traderoom

data class UpgradeStatusVO(
    val message: String,
    val statusIcon: Int,
    val statusColor: Int
)
