/*
 * Fixes the generic single-item response to carry one AuthToken value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.AuthToken;

public class AuthTokenResponse extends BaseSingleResponse<AuthToken> {
}
