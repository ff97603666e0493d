/*
 * Holds whether the VIP income hint is shown and its formatted text.
 */
package com.solritra.broker.modules.trading.binary.expiration

data class VipIncomeDiffVo(val isVisible: Boolean, val incomeDiff: String)
