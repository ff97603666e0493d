/*
 * Plain holder for a deal's creation time, optional trend, asset id and amount.
 */
package com.solritra.broker.data.types

import java.util.Date

data class DealInitializedData(
    val createdAt: Date,
    val trend: DealBase.Trend?,
    val assetRic: String,
    val amount: Long
)
