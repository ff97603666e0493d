/*
 * Orders assets so that enabled ones come first, because comparing second against first reverses
 * the usual order of the 1/0 flags.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset

open class EnabledAssetComparator(
    private val isAssetEnabled: (Asset) -> Boolean
) : Comparator<Asset> {

    override fun compare(first: Asset, second: Asset): Int {
        val firstEnabled = if (isAssetEnabled(first)) 1 else 0
        return (if (isAssetEnabled(second)) 1 else 0).compareTo(firstEnabled)
    }
}
