/*
 * Adapts a lambda to the filter adapter's SelectionProvider.
 */
package com.solritra.broker.modules.history.active.deals

internal class FunctionPositionProvider(
    private val positionProvider: () -> Int
) : DealsFilterAdapter.SelectionProvider {
    override fun getSelectedPosition(): Int = positionProvider()
}
