/*
 * Fixes CandleHistory's candle type to QuoteCandle for concrete histories.
 */
package com.solritra.broker.modules.trading.charts.history;

import com.solritra.broker.candles.QuoteCandle;

public abstract class CandleHistoryBase extends CandleHistory<QuoteCandle> {
}
