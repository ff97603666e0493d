/*
 * Holds whether to offer the VIP upgrade and the formatted status line.
 */
package com.solritra.broker.modules.v2.trading.assets

data class AssetsUserStatusVO(val isShowBecomeVipButton: Boolean, val currentStatus: String)
