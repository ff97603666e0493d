/*
 * Fixes the generic single-item response to carry one Countries value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.Countries;

public class CountriesResponse extends BaseSingleResponse<Countries> {
}
