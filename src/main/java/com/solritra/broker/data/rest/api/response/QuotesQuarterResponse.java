/*
 * Fixes the generic map-list response to String keys and QuoteNetwork values.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseMapListResponse;
import com.solritra.broker.data.types.QuoteNetwork;

public class QuotesQuarterResponse extends BaseMapListResponse<String, QuoteNetwork> {
}
