/*
 * Fixes the generic single-item response to carry one SocialAuth value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.SocialAuth;

public class SocialAuthResponse extends BaseSingleResponse<SocialAuth> {
}
