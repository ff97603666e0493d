/*
 * Fixes the generic single-item response to carry one DealBase value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.DealBase;

public class DealCreateResponse extends BaseSingleResponse<DealBase> {

}
