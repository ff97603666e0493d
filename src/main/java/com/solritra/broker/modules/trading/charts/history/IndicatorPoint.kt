/*
 * Immutable pair of a timestamp and the indicator value at it.
 */
package com.solritra.broker.modules.trading.charts.history

import java.util.Date

class IndicatorPoint(val createdAt: Date, val rate: Double)
