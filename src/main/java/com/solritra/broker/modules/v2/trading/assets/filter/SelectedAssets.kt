/*
 * Pairs a selected meta-group number with a list of rics.
 */
package com.solritra.broker.modules.v2.trading.assets.filter

data class SelectedAssets(val selectedMetaGroup: Int, val rics: List<String>)
