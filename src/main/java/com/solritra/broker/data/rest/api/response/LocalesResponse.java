/*
 * Fixes the generic single-item response to carry one Locales value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.Locales;

public class LocalesResponse extends BaseSingleResponse<Locales> {
}
