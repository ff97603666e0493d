/*
 * Fixes the generic single-item response to carry one Cities value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.Cities;

public class CitiesResponse extends BaseSingleResponse<Cities> {
}
