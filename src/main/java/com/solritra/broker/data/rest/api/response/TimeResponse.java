/*
 * Fixes the generic single-item response to carry one Time value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.Time;

public class TimeResponse extends BaseSingleResponse<Time> {
}
