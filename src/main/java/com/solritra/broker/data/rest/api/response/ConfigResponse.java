/*
 * Fixes the generic single-item response to carry one Config value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.Config;

public class ConfigResponse extends BaseSingleResponse<Config> {
}
