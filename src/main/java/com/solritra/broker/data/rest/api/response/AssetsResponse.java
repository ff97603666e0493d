/*
 * Fixes the generic single-item response to carry one AssetsNetwork value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.v3.asset.AssetsNetwork;

public class AssetsResponse extends BaseSingleResponse<AssetsNetwork> {
}
