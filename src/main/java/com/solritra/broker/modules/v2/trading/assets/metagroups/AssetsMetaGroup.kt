/*
 * Describes one meta-group row: its id, name, selection flag and a mutable asset count.
 */
package com.solritra.broker.modules.v2.trading.assets.metagroups

data class AssetsMetaGroup(val id: Int, val name: String, val isSelected: Boolean, var assetsCount: Int) {
    companion object
}
