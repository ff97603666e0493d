package com.solritra.broker.modules.v2.trading.assets

/**
 * Pairs a replaceable asset list with the selected meta group.
 */
data class StateAssetsVO(var assets: List<AssetVO>, val selectedMetaGroup: Int)
