/*
 * Carries one strike's values as preformatted strings, plus an active flag and color integers.
 */
package com.solritra.broker.data.types

data class StrikeVO(val rate: String, val directionUpProfit: String, val directionDownProfit: String,
                     val isActive: Boolean, val rateColor: Int, val upColor: Int,
                     val downColor: Int )
