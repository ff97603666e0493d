/*
 * Fixes the generic list response to carry QuoteCandle items.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseListResponse;
import com.solritra.broker.candles.QuoteCandle;

public class CandlesResponse extends BaseListResponse<QuoteCandle> {
}
