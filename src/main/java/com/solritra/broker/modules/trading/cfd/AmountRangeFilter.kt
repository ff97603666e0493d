/*
 * Checks a value against the minimum and maximum amounts that `controller.currencyRepository`
 * reports for the asset, with both bounds inclusive and both read again on every call.
 */
package com.solritra.broker.modules.trading.cfd

import com.solritra.broker.data.types.Asset

internal class AmountRangeFilter(
    private val asset: Asset,
    private val controller: InvestmentController,
    list: List<Long>
) {
    fun isInRange(value: Long): Boolean {
        val minimumAmount = controller.currencyRepository.getMinAmount(asset)
        val maximumAmount = controller.currencyRepository.getMaxAmount(asset)
        return minimumAmount <= value && maximumAmount >= value
    }
}
