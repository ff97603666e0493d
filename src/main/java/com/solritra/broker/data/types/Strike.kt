/*
 * A rate with up and down profit values and an active flag.
 */
package com.solritra.broker.data.types

data class Strike(val rate: Double,
                  val directionUpProfit: Int,
                  val directionDownProfit: Int,
                  val isActive: Boolean)
